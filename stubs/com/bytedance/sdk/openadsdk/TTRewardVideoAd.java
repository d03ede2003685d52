/*
 * Stand-in for the CSJ ad SDK's reward video ad. Showing it plays it through: the listener hears
 * the show, a click on the bar, the video's end, the verified reward and the close. Only the members
 * the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    private static final int REWARD_TYPE_BASE = 0;

    private final Map<String, Object> mediaExtraInfo;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.mediaExtraInfo = StandIn.mediaExtraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // Always a valid reward of 1; the SDK reports its own verdict.
        StandIn.post(l::onAdShow, l::onAdVideoBarClick, l::onVideoComplete,
                () -> l.onRewardVerify(true, 1, "reward", 0, null),
                () -> l.onRewardArrived(true, REWARD_TYPE_BASE, new Bundle()),
                l::onAdClose);
    }
}
