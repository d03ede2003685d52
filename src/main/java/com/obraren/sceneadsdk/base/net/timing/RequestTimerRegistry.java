package com.obraren.sceneadsdk.base.net.timing;

import java.util.HashMap;
import java.util.Map;

/**
 * 按URL查找计时器并记录请求各阶段的时间
 */
public class RequestTimerRegistry {

    private static Map<String, RequestTimer> timers = new HashMap<>();

    public static void recordCallEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markCallEnd();
        }
    }

    public static void recordCallFailed(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markCallFailed();
        }
    }

    public static void recordCallStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markCallStart();
        }
    }

    public static void recordConnectEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markConnectEnd();
        }
    }

    public static void recordConnectStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markConnectStart();
        }
    }

    public static void recordDnsEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markDnsEnd();
        }
    }

    public static void recordDnsStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markDnsStart();
        }
    }

    public static void recordRequestBodyEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markRequestBodyEnd();
        }
    }

    public static void recordRequestBodyStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markRequestBodyStart();
        }
    }

    public static void recordRequestHeadersEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markRequestHeadersEnd();
        }
    }

    public static void recordRequestHeadersStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markRequestHeadersStart();
        }
    }

    public static void recordResponseBodyEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markResponseBodyEnd();
        }
    }

    public static void recordResponseBodyStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markResponseBodyStart();
        }
    }

    public static void recordResponseHeadersEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markResponseHeadersEnd();
        }
    }

    public static void recordResponseHeadersStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markResponseHeadersStart();
        }
    }

    public static void recordSecureConnectEnd(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markSecureConnectEnd();
        }
    }

    public static void recordSecureConnectStart(String url) {
        RequestTimer timer = timers.get(url);
        if (timer != null) {
            timer.markSecureConnectStart();
        }
    }

}
