/*
 * Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie). The real AAR needs the
 * appcompat R classes at run time, which this build does not have. It is a plain View, inflated
 * from a layout; it draws nothing and the animation calls do nothing.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the animation by its asset file name. */
    public void setAnimation(String assetName) {
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}
