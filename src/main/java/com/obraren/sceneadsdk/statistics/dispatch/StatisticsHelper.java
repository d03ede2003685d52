package com.obraren.sceneadsdk.statistics.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.SceneUtils;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public final class StatisticsHelper {

    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        return createHandler(threadName, null);
    }

    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        final HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }


    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        final Stat stat = new Stat();
        stat.sessionId = SceneUtils.getSessionId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.now();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    /**
     * 取出json数组中每一项的字符串字段
     *
     * @param json 结果json
     * @return 字符串列表，数组不存在或为空时返回null
     */
    @Nullable
    public static List<String> extractStringList(JSONObject json) {
        if (json == null) {
            return null;
        }
        final JSONArray itemArray = json.optJSONArray(StringDecoder.decode(""));
        if (itemArray == null || itemArray.length() == 0) {
            return null;
        }
        final List<String> values = new ArrayList<>(itemArray.length());
        for (int index = 0; index < itemArray.length(); index++) {
            final JSONObject item = itemArray.optJSONObject(index);
            values.add(item.optString(StringDecoder.decode("")));
        }
        return values;
    }

    /**
     * 生成上传的json数据
     *
     * @param stats 统计事件集合
     * @return 生成统计数据，出错时返回null
     */
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long uploadId) {
        final JSONObject uploadJson = new JSONObject();
        final JSONArray uploadArray = new JSONArray();
        try {
            final long uploadTime = TimeUtils.now();
            final String sessionId = SceneUtils.getSessionId();
            for (final Stat stat : stats) {
                final JSONObject safeObject = new JSONObject();
                safeObject.put(StringDecoder.decode(""), stat.eventName);
                safeObject.put(StringDecoder.decode(""), stat.sessionId);

                final JSONObject safeContent;
                if (TextUtils.isEmpty(stat.content)) {
                    safeContent = new JSONObject();
                } else {
                    safeContent = new JSONObject(stat.content);
                }
                safeContent.put(StringDecoder.decode(""), sessionId);
                safeContent.put(StringDecoder.decode(""), uploadId);
                safeContent.put(StringDecoder.decode(""), stat.sessionId);
                safeObject.put(StringDecoder.decode(""), safeContent);
                safeObject.put(StringDecoder.decode(""), uploadTime - stat.statCacheTime);
                uploadArray.put(safeObject);
            }
            uploadJson.put(StringDecoder.decode(""), uploadArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode("") + e);
        }
        return uploadJson.has(StringDecoder.decode("")) ? uploadJson : null;
    }

    public static void logError(String msg) {
    }


}
