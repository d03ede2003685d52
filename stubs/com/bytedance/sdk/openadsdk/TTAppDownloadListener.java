/*
 * Stand-in for the CSJ ad SDK's download listener of app-download ads. The stand-in's ads are not
 * downloads, so the code only hands it over: no callback is declared.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
