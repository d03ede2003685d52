package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;
import com.obraren.sceneadsdk.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.sceneadsdk.privacyAgreement.network.PrivacyReportRequest;

import org.json.JSONObject;

/**
 * 隐私协议：取协议补充文案，弹窗请用户同意，保存同意状态并上报同意的类目
 */
public final class PrivacyAgreementUtils {

    public static final int ACTION_AGREE = 1;
    public static final int ACTION_DISAGREE = 2;

    private static final String PREFS_NAME = "scenead_privacy_agreement";
    private static final String KEY_AGREED = "agreed";
    private static final String DEFAULT_CONTENT = "请阅读并同意《用户协议》和《隐私政策》后继续使用。";

    private PrivacyAgreementUtils() {
    }

    private static SharedPreferenceHelper store(Context context) {
        return new SharedPreferenceHelper(context, PREFS_NAME);
    }

    private static boolean isAgreed(Context context) {
        return context != null && store(context).getBoolean(KEY_AGREED);
    }

    /**
     * 已同意时立即回调doAfterAgreed；否则取协议文案后弹窗，同意后再回调
     */
    public static void checkAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        if (isAgreed(activity)) {
            callback.doAfterAgreed();
            return;
        }
        RequestBuilder.newBuilder(activity)
                .url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "", ""))
                .json(new JSONObject())
                .method(Request.Method.POST)
                .success(response -> showDialog(activity, JSON.parseObject(response.toString(), PrivacyConfigBean.class), callback))
                .fail(error -> showDialog(activity, null, callback))
                .build()
                .request();
    }

    private static void showDialog(Activity activity, PrivacyConfigBean config, IPrivacyAgreementCallback callback) {
        String content = config == null || TextUtils.isEmpty(config.content) ? DEFAULT_CONTENT : config.content;
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    store(activity).putBoolean(KEY_AGREED, true);
                    callback.callbackAction(ACTION_AGREE);
                    if (config != null) {
                        PrivacyReportRequest.getInstance().uploadCategory(config.categoryIn, config.categoryOut, config.content);
                    }
                    callback.doAfterAgreed();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.callbackAction(ACTION_DISAGREE))
                .show();
    }

    /**
     * 同意隐私协议前受限的设备信息
     */
    public static class PrivacyState {

        public static boolean isSimStateRestricted() {
            return !isAgreed(AdCoreHelper.getContext());
        }

        public static boolean isActivateIdRestricted() {
            return !isAgreed(AdCoreHelper.getContext());
        }
    }
}
