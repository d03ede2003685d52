package com.obraren.sceneadsdk.adcore.ad.view;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

public class ShakeView extends LinearLayout {

    private LottieAnimationView lottieView;
    private TextView            titleView;

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 延时停止动画并隐藏
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            lottieView.cancelAnimation();
            setVisibility(GONE);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

        lottieView = findViewById(R.id.lottie_anim_view);
        titleView = findViewById(R.id.tv_title);
        lottieView.setAnimation(StringDecoder.decode(""));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String log = StringDecoder.decode("") + getMeasuredWidth() + StringDecoder.decode("") + getMeasuredHeight();
                LogUtils.logd(StringDecoder.decode(""), log);
                applyScale(getMeasuredWidth(), getMeasuredHeight());
            }
        });
        lottieView.playAnimation();
        HandlerUtils.postToMainDelayed(hideRunnable, 5000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        lottieView.cancelAnimation();
        HandlerUtils.removeMainCallbacks(hideRunnable);
    }

    private void applyScale(int width, int height) {
        int reqWidth = PxUtils.dip2px(270);
        int reqHeight = PxUtils.dip2px(130);
        if (width >= reqWidth && height >= reqHeight) {
            // 大于等于预留尺寸原样显示。
            return;
        }
        float scaleX = width * 1.0f / reqWidth;
        float scaleY = height * 1.0f / reqHeight;
        final float scale = Math.min(scaleX, scaleY);
        String log = StringDecoder.decode("") + scaleX + StringDecoder.decode("") + scaleY
                + StringDecoder.decode("") + scale;
        LogUtils.logd(StringDecoder.decode(""), log);

        ViewGroup.LayoutParams lp = lottieView.getLayoutParams();
        lp.width = (int) (lp.width * scale);
        lp.height = (int) (lp.height * scale);
        lottieView.setLayoutParams(lp);
        setScaleX(scale);
        setScaleY(scale);
    }
}
