/*
 * Stand-in for the AppLog callback type that AppLog.addDataObserver(...) takes (not available
 * here): told the device id (did) and install id (iid) once AppLog has them.
 */
package com.bytedance.applog;

public interface IdObserver {
    void onIdLoaded(String did, String iid);
}
