package com.obraren.sceneadsdk.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 请求序号和会话id
 */
public final class SceneUtils {

    private static final Random RANDOM = new Random();

    /** 进程启动后第一次取用时生成，进程内不变 */
    private static String sessionId;

    private SceneUtils() {
    }

    /**
     * 随机的非负请求序号
     */
    public static int randomSeqId() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
