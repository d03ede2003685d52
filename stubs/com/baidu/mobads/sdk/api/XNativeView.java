/*
 * Stand-in for the Baidu ad SDK's video view (com.baidu.mobads.sdk.api.XNativeView), which is not
 * available here. Only the members the project calls: a plain view that holds the ad it plays.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightInDp) {
        this.progressHeightInDp = heightInDp;
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    /**
     * Only logs; Baidu's XNativeView starts playing the ad's video here.
     */
    public void render() {
        Log.i(BaiduAds.TAG, "render video " + (nativeItem != null ? nativeItem.getVideoUrl() : null)
                + (showProgress ? ", progress " + progressHeightInDp + "dp " + progressBarColor + "/" + progressBackgroundColor : ""));
    }
}
