/*
 * Stand-in for the Unity host activity the app extends (com.unity3d.player.XMUnityPlayerActivity).
 * It lays the player view into a frame that the app also uses for its ad containers.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class XMUnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(mUnityPlayer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }
}
