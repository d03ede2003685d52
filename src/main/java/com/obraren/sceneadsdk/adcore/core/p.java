package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.ali.IAliCallback;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.UserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;
import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * SDK对应用的门面（应用侧 AppManager 调用）：登录、隐私、设备激活与设备信息。
 * 初始化、产品id和用户id见 AdCoreHelper。
 */
public class p {

    private static final String TAG = "SceneAdSdk";

    /**
     * 设备激活结果回调
     */
    public interface DeviceActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    private static boolean restrictedMode;

    /**
     * 支付宝登录。本SDK未集成支付宝SDK，直接回调失败
     */
    public static void o(Activity activity, IAliCallback callback) {
        if (callback != null) {
            callback.onLoginFailure("alipay sdk not integrated");
        }
    }

    /**
     * 微信授权登录：向微信发起授权请求（授权结果由微信回调页面接收，本项目没有该页面）；
     * 微信不可用时立即以错误码回调失败
     */
    public static void p(Activity activity, IWxCallback callback) {
        SceneAdParams params = AdCoreHelper.getParams();
        String wxAppId = params != null ? params.getWxAppId() : null;
        IWXAPI api = TextUtils.isEmpty(wxAppId) ? null : WXAPIFactory.createWXAPI(activity, wxAppId, true);
        if (api != null && api.isWXAppInstalled()) {
            api.registerApp(wxAppId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            if (api.sendReq(req)) {
                return;
            }
        }
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(loginFailure(-1, "wechat not available"));
        }
    }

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
    public static void r(Activity activity, IPrivacyAgreementCallback callback) {
        PrivacyAgreementUtils.checkAgreement(activity, callback);
    }

    /**
     * 受限模式开关：初始化时打开，用户同意隐私协议后关闭
     */
    public static void x(Context context, boolean restricted) {
        restrictedMode = restricted;
    }

    /**
     * 以设备登录SDK服务器：成功时回调 loginCallback，失败时以错误码回调 onWxLoginAuthorizeResult
     */
    public static void C0(IWxCallback callback) {
        UserService.getInstance().login(
                response -> callback.loginCallback(JSON.parseObject(response.toString(), WxUserLoginResult.class)),
                error -> callback.onWxLoginAuthorizeResult(loginFailure(-1, error.getMessage())));
    }

    /**
     * 设备激活：上报设备信息（type 1 为有电话权限），取得激活结果后回调
     */
    public static void v(int type, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(type, callback);
    }

    /**
     * 渠道号：设备激活下发的渠道，没有时为空串
     */
    public static String F(Context context) {
        SceneAdParams params = AdCoreHelper.getParams();
        String channel = params != null ? params.getActivityChannel() : null;
        return channel != null ? channel : "";
    }

    /**
     * 设备补充标识（OAID）。未集成MSA SDK，没有时返回 null
     */
    public static MdidInfo M() {
        return null;
    }

    /**
     * 设备id
     */
    public static String I(Context context) {
        return AdCoreHelper.getAndroidId(context);
    }

    /**
     * 设备id为空时的重试
     */
    public static void s() {
        LogUtils.logw(TAG, "device id empty");
    }
}
