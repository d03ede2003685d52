/*
 * Stand-in for the ByteDance AppLog (火山) start-up config com.bytedance.applog.InitConfig, which
 * is not available here: it holds the app id and channel. The two settings the code
 * makes on it (W(int), U(boolean)), whose meaning the code does not show, are accepted and not
 * kept. Only the members the code calls.
 */
package com.bytedance.applog;

public class InitConfig {

    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void W(int value) {
    }

    public void U(boolean value) {
    }
}
