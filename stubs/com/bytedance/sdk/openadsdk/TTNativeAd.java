/*
 * Stand-in for the CSJ ad SDK's self-rendered native ad. Its texts and image URLs are built from the
 * slot; once the code registers its views the ad reports its show and a click. Only the members the
 * code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Interaction type: opens a page in the browser (4 would be an app download) */
    private static final int INTERACTION_TYPE_BROWSER = 3;

    protected final Context context;
    protected final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo;
    private boolean destroyed;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediaExtraInfo = StandIn.mediaExtraInfo(slot);
    }

    public String getTitle() {
        return "CSJ ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "Stand-in ad for code id " + slot.getCodeId();
    }

    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "csj-stand-in";
    }

    public TTImage getIcon() {
        return new TTImage("http://127.0.0.1/csj/" + slot.getCodeId() + "/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("http://127.0.0.1/csj/" + slot.getCodeId() + "/image.png"));
    }

    /** The video view of a video ad; image ads have none. */
    public View getAdView() {
        return null;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        View clicked = clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : container;
        // Fakes a click after the show; the SDK reports clicks only when a registered view is
        // tapped.
        StandIn.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(this);
            }
        }, () -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked(clicked, this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
