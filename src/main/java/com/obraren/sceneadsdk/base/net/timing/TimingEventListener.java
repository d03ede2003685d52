package com.obraren.sceneadsdk.base.net.timing;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp的EventListener，按请求URL记录各阶段的时间
 */
public class TimingEventListener extends EventListener {

    private String requestUrl;

    public static Factory factory() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new TimingEventListener();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        RequestTimerRegistry.recordCallEnd(requestUrl);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        RequestTimerRegistry.recordCallFailed(requestUrl);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        requestUrl = call.request().url().toString();
        RequestTimerRegistry.recordCallStart(requestUrl);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        RequestTimerRegistry.recordConnectEnd(requestUrl);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        RequestTimerRegistry.recordConnectStart(requestUrl);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        RequestTimerRegistry.recordDnsEnd(requestUrl);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        RequestTimerRegistry.recordDnsStart(requestUrl);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        RequestTimerRegistry.recordRequestBodyEnd(requestUrl);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        RequestTimerRegistry.recordRequestBodyStart(requestUrl);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        RequestTimerRegistry.recordRequestHeadersEnd(requestUrl);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        RequestTimerRegistry.recordRequestHeadersStart(requestUrl);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        RequestTimerRegistry.recordResponseBodyEnd(requestUrl);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        RequestTimerRegistry.recordResponseBodyStart(requestUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        RequestTimerRegistry.recordResponseHeadersEnd(requestUrl);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        RequestTimerRegistry.recordResponseHeadersStart(requestUrl);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        RequestTimerRegistry.recordSecureConnectEnd(requestUrl);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        RequestTimerRegistry.recordSecureConnectStart(requestUrl);
    }

}
