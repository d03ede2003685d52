/*
 * Stand-in for the ByteDance AppLog (火山) start-up config com.bytedance.applog.m (an obfuscated
 * name), which is not available here: it holds the app id and channel, and the two settings the
 * code makes on it (W(int), U(boolean)), whose meaning the code does not show. Only the members
 * the code calls.
 */
package com.bytedance.applog;

public class m {

    final String appId;
    final String channel;
    int w;
    boolean u;

    public m(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void W(int value) {
        w = value;
    }

    public void U(boolean value) {
        u = value;
    }
}
