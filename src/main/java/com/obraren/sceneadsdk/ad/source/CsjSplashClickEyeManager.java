package com.obraren.sceneadsdk.ad.source;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/**
 * 穿山甲开屏点睛：开屏关闭后，把开屏视图缩小移到页面右下角，再交给 SDK 展示点睛小窗
 */
public class CsjSplashClickEyeManager {

    /** 点睛小窗宽度占页面宽度的比例 */
    private static final float CLICK_EYE_WIDTH_RATIO = 0.3f;
    /** 点睛小窗与页面边缘的距离（dp） */
    private static final int CLICK_EYE_MARGIN_DP = 16;
    /**
     * Milliseconds, as passed to setDuration.
     */
    private static final int ANIMATION_DURATION = 300;

    /** 没有可用的开屏资源 */
    public static final int ERROR_NOT_READY = 1;

    private int decorWidth;
    private int decorHeight;
    private boolean clickEyeReady;
    private boolean clickEyeShowing;

    public interface ClickEyeCallback {
        void onReady();

        void onFailed(int code);
    }

    private CsjSplashClickEyeManager() {
    }

    public static CsjSplashClickEyeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 记下页面（decorView）的大小
     */
    public void bindSplash(CSJSplashAd splashAd, View splashView, View decorView) {
        // Zero if the decor view has not been laid out yet; the animation then falls back to the
        // container size.
        decorWidth = decorView.getWidth();
        decorHeight = decorView.getHeight();
    }

    public void setClickEyeReady(boolean ready) {
        clickEyeReady = ready;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    /**
     * 把开屏视图缩小移到容器右下角，结束后移除它并回调 onReady（由调用方展示 SDK 的点睛小窗）
     */
    public void startClickEyeAnimation(View view, ViewGroup container, ClickEyeCallback callback) {
        // Without setClickEyeReady(true), nothing animates and the callback gets ERROR_NOT_READY.
        if (!clickEyeReady) {
            callback.onFailed(ERROR_NOT_READY);
            return;
        }
        // Unknown sizes fall back from page to container, and for the view to the page size.
        // Example: page 1080x1920 and view 1080x1920 give scale 1080*0.3/1080 = 0.3, so the view
        // ends at 324x576 with its top-left at (1080-324-margin, 1920-576-margin).
        int width = decorWidth > 0 ? decorWidth : container.getWidth();
        int height = decorHeight > 0 ? decorHeight : container.getHeight();
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : width;
        int viewHeight = view.getHeight() > 0 ? view.getHeight() : height;
        // If no width is known at all, the scale is the plain ratio 0.3.
        float scale = viewWidth > 0 ? width * CLICK_EYE_WIDTH_RATIO / viewWidth : CLICK_EYE_WIDTH_RATIO;
        int margin = PxUtils.dip2px(CLICK_EYE_MARGIN_DP);
        // 缩放以视图左上角为基准，移到右下角留出边距
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .x(width - viewWidth * scale - margin)
                .y(height - viewHeight * scale - margin)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    ViewUtils.removeParent(view);
                    // Set only after the animation ends and the view has left its parent.
                    clickEyeShowing = true;
                    callback.onReady();
                })
                .start();
    }

    /**
     * 点睛结束，释放开屏资源
     */
    public void release() {
        // The stored page size is kept and is only replaced by the next bindSplash.
        clickEyeReady = false;
        clickEyeShowing = false;
    }

    private static class SingletonHolder {
        private static final CsjSplashClickEyeManager INSTANCE = new CsjSplashClickEyeManager();
    }
}
