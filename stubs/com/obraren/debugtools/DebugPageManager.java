/*
 * Small replacement for the debug-tools library's page manager (com.obraren.debugtools, not
 * served): holds the debug models by title, and show() opens them in DebugPageActivity.
 */
package com.obraren.debugtools;

import android.content.Context;
import android.content.Intent;

import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DebugPageManager {

    private static DebugPageManager instance;

    private final Context context;
    private final Map<String, DebugModel> models = new LinkedHashMap<>();

    private DebugPageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DebugPageManager getInstance(Context context) {
        if (instance == null) {
            instance = new DebugPageManager(context);
        }
        return instance;
    }

    /** Adds the model, replacing one with the same title. */
    public synchronized DebugPageManager appendDebugModel(DebugModel model) {
        models.put(model.getTitle(), model);
        return this;
    }

    public void show() {
        context.startActivity(new Intent(context, DebugPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    synchronized List<DebugModel> getModels() {
        return new ArrayList<>(models.values());
    }
}
