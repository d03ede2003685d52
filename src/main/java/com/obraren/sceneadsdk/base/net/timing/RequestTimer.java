package com.obraren.sceneadsdk.base.net.timing;

import android.os.SystemClock;

/**
 * 网络请求耗时计时器
 */
public class RequestTimer {
    
    private long callStartTime;
    private long callEndTime;
    private long callFailedTime;
    
    private long dnsStartTime;
    private long dnsEndTime;
    
    private long connectStartTime;
    private long connectEndTime;

    private long secureConnectStartTime;
    private long secureConnectEndTime;
    
    private long requestHeadersStartTime;
    private long requestHeadersEndTime;
    private long requestBodyStartTime;
    private long requestBodyEndTime;
    
    private long responseHeadersStartTime;
    private long responseHeadersEndTime;
    private long responseBodyStartTime;
    private long responseBodyEndTime;

    public void markCallEnd() {
        callEndTime = SystemClock.elapsedRealtime();
    }

    public void markCallFailed() {
        callFailedTime = SystemClock.elapsedRealtime();
    }

    public void markCallStart() {
        callStartTime = SystemClock.elapsedRealtime();
    }

    public void markConnectEnd() {
        connectEndTime = SystemClock.elapsedRealtime();
    }

    public void markConnectStart() {
        connectStartTime = SystemClock.elapsedRealtime();
    }

    public void markDnsEnd() {
        dnsEndTime = SystemClock.elapsedRealtime();
    }

    public void markDnsStart() {
        dnsStartTime = SystemClock.elapsedRealtime();
    }

    public void markRequestBodyEnd() {
        requestBodyEndTime = SystemClock.elapsedRealtime();
    }

    public void markRequestBodyStart() {
        requestBodyStartTime = SystemClock.elapsedRealtime();
    }

    public void markRequestHeadersEnd() {
        requestHeadersEndTime = SystemClock.elapsedRealtime();
    }

    public void markRequestHeadersStart() {
        requestHeadersStartTime = SystemClock.elapsedRealtime();
    }

    public void markResponseBodyEnd() {
        responseBodyEndTime = SystemClock.elapsedRealtime();
    }

    public void markResponseBodyStart() {
        responseBodyStartTime = SystemClock.elapsedRealtime();
    }

    public void markResponseHeadersEnd() {
        responseHeadersEndTime = SystemClock.elapsedRealtime();
    }

    public void markResponseHeadersStart() {
        responseHeadersStartTime = SystemClock.elapsedRealtime();
    }

    public void markSecureConnectEnd() {
        secureConnectEndTime = SystemClock.elapsedRealtime();
    }

    public void markSecureConnectStart() {
        secureConnectStartTime = SystemClock.elapsedRealtime();
    }
}
