package com.obraren.sceneadsdk.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

/**
 * 视频广告播放时，在最上层Activity顶部浮一条提示文字；广告关闭时移除
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController instance;

    private final Context context;
    private TextView tipView;

    private VideoAdFloatController(Context context) {
        // Uses the application context, so the singleton holds no Activity; the tip TextView is
        // built with it too.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, and
     * later ones are ignored.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示提示；文字为空时不显示
     */
    public void showTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        HandlerUtils.postToMain(() -> {
            // Removing first keeps at most one tip on screen, so a newer showTip replaces the old
            // one.
            removeTipView();
            Activity activity = ActivityUtils.getTopActivity();
            // With no usable activity, the old tip is still removed but no new tip is shown.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            TextView view = new TextView(context);
            view.setText(tip);
            view.setTextColor(Color.WHITE);
            // ARGB with alpha 0x99, which is 153 of 255, about 60% opaque black.
            view.setBackgroundColor(0x99000000);
            int padding = PxUtils.dip2px(8);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
            tipView = view;
        });
    }

    public void hideTip() {
        HandlerUtils.postToMain(this::removeTipView);
    }

    private void removeTipView() {
        ViewUtils.removeParent(tipView);
        tipView = null;
    }
}
