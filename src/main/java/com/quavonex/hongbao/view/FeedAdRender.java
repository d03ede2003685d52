package com.quavonex.hongbao.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.quavonex.zszdx.R;

import java.util.List;

/**
 * Draws a self-rendered feed ad (image, title, description, button) into the feed container and
 * registers it with the ad SDK for impressions and clicks.
 */
public class FeedAdRender implements INativeAdRender {

    private final Activity activity;
    private final ViewGroup container;

    public FeedAdRender(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        View adView = LayoutInflater.from(activity).inflate(R.layout.feed_ad_render, container, false);
        ((TextView) adView.findViewById(R.id.tv_feed_title)).setText(nativeAd.getTitle());
        ((TextView) adView.findViewById(R.id.tv_feed_desc)).setText(nativeAd.getDescription());
        TextView button = adView.findViewById(R.id.tv_feed_button);
        button.setText(nativeAd.getBtnText());

        List<String> images = nativeAd.getImageUrlList();
        String imageUrl = images != null && !images.isEmpty() ? images.get(0) : nativeAd.getIconUrl();
        if (imageUrl != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(imageUrl, (ImageView) adView.findViewById(R.id.iv_feed_image));
        }

        container.removeAllViews();
        container.addView(adView);
        nativeAd.registerView(container, adView);
    }
}
