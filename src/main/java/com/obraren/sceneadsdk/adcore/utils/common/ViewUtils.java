package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视图工具
 */
public class ViewUtils {

    /**
     * 把视图从它的父容器中移除，便于加到新容器
     */
    public static void removeParent(View view) {
        // A null view is a no-op.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove the view. With no parent, or a parent of another
        // type, the view is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
