/*
 * Small replacement for the debug-tools library's page item (com.obraren.debugtools, not served):
 * one row of a debug page.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

public abstract class DebugModelItem {

    public abstract View createView(Context context);
}
