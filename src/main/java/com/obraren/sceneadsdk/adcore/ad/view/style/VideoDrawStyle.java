package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw 视频流样式：视频铺满容器，底部叠加标题、描述和按钮
 */
public class VideoDrawStyle implements INativeAdRender {

    private final Context context;
    private final ViewGroup container;
    /**
     * Null or empty falls back to a fixed default color in buildBtnBackground.
     */
    private int[] btnBackgroundColors;
    private int btnTextColor = Color.WHITE;

    public VideoDrawStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * 按钮背景，一个颜色为纯色，多个为从左到右的渐变
     */
    public void setBtnBackgroundColors(int[] colors) {
        this.btnBackgroundColors = colors;
    }

    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        FrameLayout adView = new FrameLayout(context);

        // Without an ad-supplied video view, the text overlay sits on an empty frame.
        View video = nativeAd.getAdvancedView();
        if (video != null) {
            // A view can have only one parent, so it is detached before being added here.
            ViewUtils.removeParent(video);
            adView.addView(video, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        int padding = PxUtils.dip2px(12);
        info.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setText(nativeAd.getTitle());
        info.addView(title);

        TextView desc = new TextView(context);
        desc.setTextColor(Color.WHITE);
        desc.setText(nativeAd.getDescription());
        info.addView(desc);

        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(nativeAd.getBtnText());
        button.setTextColor(btnTextColor);
        button.setBackground(buildBtnBackground());
        int btnPadding = PxUtils.dip2px(8);
        button.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        info.addView(button);

        // Gravity.BOTTOM pins the text block over the lower edge of the video.
        adView.addView(info, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the button is registered for clicks, not the video area.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(button);
        nativeAd.registerView(container, clickableViews);
    }

    /**
     * Null or empty colors give the default solid color, and a single color gives a solid fill.
     * Two or more give a left-to-right gradient: {red, blue} runs red at the left to blue at the
     * right. Corners are rounded by 4dp in every case.
     */
    private GradientDrawable buildBtnBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(PxUtils.dip2px(4));
        if (btnBackgroundColors == null || btnBackgroundColors.length == 0) {
            drawable.setColor(Color.parseColor("#FF3355"));
        } else if (btnBackgroundColors.length == 1) {
            drawable.setColor(btnBackgroundColors[0]);
        } else {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(btnBackgroundColors);
        }
        return drawable;
    }
}
