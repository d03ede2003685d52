package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏样式：用自渲染广告数据铺满容器（大图或视频、标题、描述、按钮）
 */
public class SplashStyle implements INativeAdRender {

    private final Context context;
    private final ViewGroup container;
    private LinearLayout adView;

    public SplashStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setGravity(Gravity.CENTER_HORIZONTAL);

        // An ad-supplied view (video or similar) comes first. Otherwise an image is shown from the
        // first image URL, or from the icon URL when the list is null or empty.
        View media = nativeAd.getAdvancedView();
        if (media == null) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            List<String> images = nativeAd.getImageUrlList();
            displayImage(images != null && !images.isEmpty() ? images.get(0) : nativeAd.getIconUrl(), image);
            media = image;
        } else {
            // A view can have only one parent, and addView throws if it is still attached
            // elsewhere.
            ViewUtils.removeParent(media);
        }
        // With height 0 and weight 1, the media takes whatever height the text and button leave.
        adView.addView(media, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView title = new TextView(context);
        title.setText(nativeAd.getTitle());
        adView.addView(title);

        TextView desc = new TextView(context);
        desc.setText(nativeAd.getDescription());
        adView.addView(desc);

        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(nativeAd.getBtnText());
        int padding = PxUtils.dip2px(10);
        button.setPadding(padding, padding, padding, padding);
        adView.addView(button);

        // Clears any earlier render so repeated calls do not stack ads.
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        List<View> clickableViews = new ArrayList<>();
        // Both the whole ad area and the button are registered as click targets.
        clickableViews.add(adView);
        clickableViews.add(button);
        nativeAd.registerView(container, clickableViews);
    }

    public void destroy() {
        // After the first call, further calls do nothing.
        if (adView != null) {
            ViewUtils.removeParent(adView);
            adView = null;
        }
    }

    /**
     * Leaves the image empty when there is no URL or ImageLoader was never initialised.
     */
    private static void displayImage(String url, ImageView imageView) {
        if (url != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
