/*
 * Stand-in helper for the CSJ ad SDK stand-ins (no counterpart in the SDK): the view an express or
 * splash ad draws itself in. The ad counts as shown once the code puts the view on screen
 * (attaches it to a window), as the SDK reports an express ad's show.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

class StandInAdView extends FrameLayout {

    private Runnable onShown;
    private boolean shown;

    StandInAdView(Context context, String text) {
        super(context);
        TextView label = new TextView(context);
        label.setText(text);
        addView(label);
    }

    void setOnShown(Runnable onShown) {
        this.onShown = onShown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && onShown != null) {
            shown = true;
            onShown.run();
        }
    }
}
