/*
 * Part of the Kuaishou ad SDK stand-in (not the vendor's code): the plain view its view-based ads
 * (feed, draw, splash) hand out. The view is labelled with the ad's posId and sized to the scene's
 * width; once it is on screen (attached to a window) it runs the ad's show sequence on the main
 * thread, once.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class KsAdViews {

    private KsAdViews() {
    }

    static View create(Context context, KsScene scene, String kind, Runnable showSequence) {
        TextView view = new TextView(context);
        view.setText("Kuaishou " + kind + " ad " + scene.posId);
        if (scene.width > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(scene.width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    KsLoadManager.post(showSequence);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
