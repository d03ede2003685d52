/*
 * Stand-in for the Baidu ad SDK's splash listener (com.baidu.mobads.sdk.api.
 * SplashInteractionListener), which is not available here. Only the members the project
 * implements.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
