package com.quavonex.hongbao.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The ad containers over the game: three child layouts added to the Unity activity's frame
 * (splash full screen, banner at the bottom, feed where the game places it), so that clearing or
 * hiding one never touches the Unity player view.
 */
public class AdContainerHolder {

    private static AdContainerHolder instance;

    private FrameLayout container;
    private FrameLayout bannerContainer;
    private FrameLayout feedContainer;

    public static AdContainerHolder getInstance() {
        if (instance == null) {
            instance = new AdContainerHolder();
        }
        return instance;
    }

    public void setContainer(FrameLayout frame) {
        container = addChild(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        bannerContainer = addChild(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        feedContainer = addChild(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    private static FrameLayout addChild(FrameLayout frame, int width, int height, int gravity) {
        FrameLayout child = new FrameLayout(frame.getContext());
        child.setVisibility(View.INVISIBLE);
        frame.addView(child, new FrameLayout.LayoutParams(width, height, gravity));
        return child;
    }

    /** The splash container. */
    public FrameLayout getContainer() {
        return container;
    }

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public FrameLayout getFeedContainer() {
        return feedContainer;
    }
}
