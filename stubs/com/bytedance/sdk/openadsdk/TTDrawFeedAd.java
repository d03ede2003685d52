/*
 * Stand-in for the CSJ ad SDK's draw (full-screen video stream) feed ad: a feed ad whose advanced
 * view is its video. Only the members the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {

    private View videoView;

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    @Override
    public View getAdView() {
        if (videoView == null) {
            videoView = new StandInAdView(context, "draw video " + slot.getCodeId());
        }
        return videoView;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
