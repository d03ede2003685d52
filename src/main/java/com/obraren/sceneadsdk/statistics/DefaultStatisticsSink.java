package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.dispatch.StatisticsHelper;
import com.obraren.sceneadsdk.statistics.dispatch.StatisticsSink;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认统计接收器：事件先缓存在后台线程，flush时批量上传，上传成功后移出缓存
 */
public class DefaultStatisticsSink extends BaseNetRequest implements StatisticsSink {

    private static final String TAG = "xmscenesdk_AD_STAT_UPLOAD_TAG";

    private final Handler handler = StatisticsHelper.createHandler("scenead-statistics");
    private final List<Stat> stats = new ArrayList<>();
    private long uploadId;

    public DefaultStatisticsSink(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public void track(String eventName, JSONObject data) {
        Stat stat = StatisticsHelper.createStat(eventName, data);
        handler.post(() -> stats.add(stat));
    }

    @Override
    public void flush() {
        handler.post(this::upload);
    }

    private void upload() {
        if (stats.isEmpty()) {
            return;
        }
        List<Stat> batch = new ArrayList<>(stats);
        JSONObject json = StatisticsHelper.buildUploadJson(batch, ++uploadId);
        if (json == null) {
            return;
        }
        requestBuilder().url(getUrl("")).json(json).method(Request.Method.POST)
                .success(response -> handler.post(() -> stats.removeAll(batch)))
                .fail(error -> LogUtils.logw(TAG, "upload failed: " + error.getMessage()))
                .build()
                .request();
    }
}
