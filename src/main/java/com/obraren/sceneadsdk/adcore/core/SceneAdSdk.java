package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.obraren.sceneadsdk.base.beans.ali.IAliCallback;
import com.obraren.sceneadsdk.base.beans.ali.AliLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.UserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.CachedExecutor;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;
import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * SDK对应用的门面（应用侧 AppManager 调用）：登录、隐私、设备激活与设备信息。
 * 初始化、产品id和用户id见 AdCoreHelper。
 */
public class SceneAdSdk {

    private static final String TAG = "SceneAdSdk";

    /**
     * 设备激活结果回调
     */
    public interface DeviceActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    /**
     * Nothing in this class reads this flag.
     */
    private static boolean restrictedMode;

    /**
     * 等待微信授权结果的登录回调
     */
    private static IWxCallback wxLoginCallback;

    /**
     * 支付宝登录：从SDK服务器取得授权信息，在后台线程以支付宝授权，在主线程回调；
     * 授权成功（9000）时回调支付宝用户id，否则以支付宝的说明回调失败
     */
    public static void loginWithAlipay(Activity activity, IAliCallback callback) {
        // A failure to get the auth info from the server goes straight to onLoginFailure; the
        // Alipay SDK is never called.
        UserService.getInstance().getAlipayAuthInfo(response -> {
            String authInfo = response.optString("authInfo");
            // AuthTask.authV2 blocks until the user finishes in Alipay, so it runs on a worker
            // thread. The result is then posted back to the main thread.
            CachedExecutor.executeTask(() -> {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                HandlerUtils.postToMain(() -> {
                    if ("9000".equals(result.get("resultStatus"))) {
                        // The result is a query-style string. Prefixing "?" lets Uri read user_id:
                        // "?success=true&user_id=X" yields "X".
                        callback.onLoginSuccessful(new AliLoginResult(Uri.parse("?" + result.get("result")).getQueryParameter("user_id")));
                    } else {
                        callback.onLoginFailure(result.get("memo"));
                    }
                });
            });
        }, error -> callback.onLoginFailure(error.getMessage()));
    }

    /**
     * 微信授权登录：向微信发起授权请求，授权结果由应用的微信回调页交给 onWxAuthResp；
     * 微信不可用时立即以错误码回调失败
     */
    public static void loginWithWx(Activity activity, IWxCallback callback) {
        SceneAdParams params = AdCoreHelper.getParams();
        String wxAppId = params != null ? params.getWxAppId() : null;
        // api is null when the SDK has no params yet or no WeChat appId is configured. Either case
        // falls through to the failure callback.
        IWXAPI api = TextUtils.isEmpty(wxAppId) ? null : WXAPIFactory.createWXAPI(activity, wxAppId, true);
        if (api != null && api.isWXAppInstalled()) {
            api.registerApp(wxAppId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // state holds the request time in milliseconds.
            req.state = String.valueOf(System.currentTimeMillis());
            // The callback is stored only after the request is sent. A failed send reports failure
            // right away, and nothing is left pending.
            if (api.sendReq(req)) {
                wxLoginCallback = callback;
                return;
            }
        }
        // A null callback gets no failure report. On success, a null callback is stored, and
        // onWxAuthResp then drops the response.
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(loginFailure(-1, "wechat not available"));
        }
    }

    /**
     * 微信的授权结果（由应用的 wxapi.WXEntryActivity 交来）：授权成功时以授权码向SDK服务器换取openId，
     * 用户拒绝、取消或请求失败时回调失败
     */
    public static void onWxAuthResp(SendAuth.Resp resp) {
        // Taken and cleared before anything else, so each login receives at most one result. A
        // late or repeated response finds null and is ignored.
        IWxCallback callback = wxLoginCallback;
        wxLoginCallback = null;
        if (callback == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onWxLoginAuthorizeResult(loginFailure(resp.errCode, resp.errStr));
            return;
        }
        // Server errors use code -1, the same code as "wechat not available", so the two can only
        // be told apart by the message.
        UserService.getInstance().wxLogin(resp.code, response -> {
            WxLoginResult result = new WxLoginResult();
            result.setSuccess(true);
            result.setOpenId(response.optString("openId"));
            callback.onWxLoginAuthorizeResult(result);
        }, error -> callback.onWxLoginAuthorizeResult(loginFailure(-1, error.getMessage())));
    }

    /**
     * Failed result: code is the WeChat errCode for authorization errors and -1 for everything
     * else.
     */
    private static WxLoginResult loginFailure(int code, String msg) {
        WxLoginResult result = new WxLoginResult();
        result.setSuccess(false);
        result.setResultCode(code);
        result.setErrMsg(msg);
        return result;
    }

    /**
     * 隐私协议关口：已同意时直接回调，否则弹出协议，同意后回调 doAfterAgreed
     */
    public static void checkPrivacyAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        PrivacyAgreementUtils.checkAgreement(activity, callback);
    }

    /**
     * 受限模式开关：初始化时打开，用户同意隐私协议后关闭
     */
    public static void setRestrictedMode(Context context, boolean restricted) {
        // context is not used; only the static flag changes.
        restrictedMode = restricted;
    }

    /**
     * 以设备登录SDK服务器：成功时回调 loginCallback，失败时以错误码回调 onWxLoginAuthorizeResult
     */
    public static void loginWithDevice(IWxCallback callback) {
        // callback must be non-null, since both branches call it. The success body is parsed with
        // fastjson into WxUserLoginResult.
        UserService.getInstance().login(
                response -> callback.loginCallback(JSON.parseObject(response.toString(), WxUserLoginResult.class)),
                error -> callback.onWxLoginAuthorizeResult(loginFailure(-1, error.getMessage())));
    }

    /**
     * 设备激活：上报设备信息（type 1 为有电话权限），取得激活结果后回调
     */
    public static void activateDevice(int type, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(type, callback);
    }

    /**
     * 渠道号：设备激活下发的渠道，没有时为空串
     */
    public static String getActivityChannel(Context context) {
        SceneAdParams params = AdCoreHelper.getParams();
        String channel = params != null ? params.getActivityChannel() : null;
        // Returns "" rather than null, including before init when there are no params.
        return channel != null ? channel : "";
    }

    /**
     * 设备补充标识（OAID）。未集成MSA SDK，没有时返回 null
     */
    public static MdidInfo getMdidInfo() {
        return null;
    }

    /**
     * 设备id
     */
    public static String getDeviceId(Context context) {
        // Delegates to AdCoreHelper.getAndroidId.
        return AdCoreHelper.getAndroidId(context);
    }

    /**
     * 设备id为空时的重试
     */
    public static void onDeviceIdEmpty() {
        // Only logs a warning.
        LogUtils.logw(TAG, "device id empty");
    }
}
