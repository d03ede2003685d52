/*
 * Stand-in for the GDT ad SDK's reward video ad. loadAD answers onADLoad and onVideoCached (onError
 * for an empty posId); showAD plays it through: show, exposure, a click, the video's end, the reward
 * (its transaction id under the key the code reads it by) and the close. The price comes from the
 * posId (see com.qq.e.comm.StandIn). Only the members the code calls.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    private final String posId;
    private final String token;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * volumeOn is ignored here, while the SDK plays the video with its sound on or off
     * accordingly.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        if (!StandIn.accept(posId, token, "reward video", listener::onError)) {
            return;
        }
        StandIn.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("", "trans-" + posId + "-" + (verificationOptions != null ? verificationOptions.getUserId() : ""));
        StandIn.post(listener::onADShow, listener::onADExpose, listener::onADClick,
                listener::onVideoComplete, () -> listener.onReward(reward), listener::onADClose);
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return StandIn.ecpm(posId);
    }

    public String getECPMLevel() {
        return StandIn.ecpmLevel(posId);
    }

    public void sendWinNotification(int price) {
        StandIn.winNotice(posId, price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.lossNotice(posId, price, reason, adnId);
    }
}
