/*
 * Stand-in for the GDT ad SDK's entry GDTAdSdk: init with an app id, and the manager that gives the
 * buyer id for S2S bidding. Only the members called.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public class GDTAdSdk {

    private static final GDTAdSdk MANAGER = new GDTAdSdk();
    private static volatile String appId;

    /** Initialises the SDK; false when there is no app id to run with. */
    public static boolean init(Context context, String id) {
        appId = id;
        System.out.println("[GDT stand-in] init app id " + id);
        return id != null && !id.isEmpty();
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    /** The buyer id a bidding server reads to bid for this SDK */
    public String getBuyerId(Map<String, Object> extra) {
        return "gdt-buyer-" + (appId != null ? appId : "");
    }
}
