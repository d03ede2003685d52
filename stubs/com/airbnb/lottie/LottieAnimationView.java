/*
 * Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie). The real AAR needs the
 * appcompat R classes at run time, which this build does not have. It is a plain View that keeps
 * the animation asset name and whether it is playing; it draws nothing.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {

    private String animationName;
    private boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the animation by its asset file name. */
    public void setAnimation(String assetName) {
        this.animationName = assetName;
    }

    public void playAnimation() {
        playing = true;
        invalidate();
    }

    public void cancelAnimation() {
        playing = false;
        invalidate();
    }
}
