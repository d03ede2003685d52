/*
 * Contract for a service that is handed the Application in init and returns it afterwards.
 */
package com.obraren.sceneadsdk.base.services.app;

import android.app.Application;

public interface ApplicationService {

    Application getApplication();
    void init(Application application);
}
