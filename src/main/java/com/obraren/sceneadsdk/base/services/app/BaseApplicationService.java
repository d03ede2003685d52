/*
 * Abstract base that stores the Application given to init and returns it from both final getters.
 * Subclasses that override init must call super, or both getters stay null.
 */
package com.obraren.sceneadsdk.base.services.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationService implements ApplicationService {

    protected Application mApplication;

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    /**
     * Same object as getApplication, typed as a Context for callers that only need a context.
     */
    public final Context getApplicationContext() {
        return mApplication;
    }

    @CallSuper
    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
