/*
 * Coordinates app startup around the ad SDK. initSdk builds the ad parameters and starts the SDK
 * in restricted mode. init then runs a privacy-agreement check whose agreement callback lifts
 * restricted mode, starts the SDK extension, logs in by device and requests device activation.
 * Results go into AppGlobalData fields and into NetworkUtils2 string storage, which also caches
 * login info, activation data, A/B test lists and the user config so a later launch can answer
 * before the network does. The config and A/B test requests queue callbacks that are drained when
 * a response or error arrives, and GameEngineMgr is told when the channel, account and config are
 * ready; initSdk is expected to run first, since only it assigns the sceneAdParams that init hands
 * to SceneAdSdkExt.init.
 */
package com.quavonex.hongbao.manager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.QuavonexApplication;
import com.quavonex.hongbao.data.ABTestConfigBean;
import com.quavonex.hongbao.data.ABTestGroupBean;
import com.quavonex.hongbao.data.ABTestParamBean;
import com.quavonex.hongbao.data.AppGlobalData;
import com.quavonex.hongbao.data.ConfigParamBean;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.def.ChannelCodeDef;
import com.quavonex.hongbao.security.GameEngineMgr;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.hongbao.utils.NetworkUtils2;
import com.quavonex.hongbao.utils.stat.EventConstants;
import com.quavonex.hongbao.utils.stat.StatReporter;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.ali.IAliCallback;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.scenead.ext.SceneAdSdkExt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppManager instance;

    /**
     * onLoginSuccess receives the Gson JSON of a WxLoginResult, whether fresh or read back from
     * storage. onLoginFailure2 receives 10001 or 10002 from the Alipay path, or the SDK result
     * code from the WX path.
     */
    public interface LoginCallback {

        void onLoginSuccess(String info);

        void onLoginFailure2(int code);
    }

    /**
     * During one init call each method fires at most once. onPrivacyAgreed fires synchronously at
     * the end of the agreement callback; onLoggedIn and onConfigLoaded fire later from
     * asynchronous results.
     */
    public interface InitCallback {

        void onPrivacyAgreed();

        void onLoggedIn();

        void onConfigLoaded();
    }

    /**
     * Receives the experiment's mark number, or 0 when the request fails or the answer does not
     * match.
     */
    public interface MarkCallback {
        void onMarkResult(int marked);
    }

    /**
     * onSuccess may receive either a freshly downloaded config or the copy restored from storage.
     */
    public interface GameConfigCallback {
        void onSuccess(JSONObject jsonObject);

        void onFailure();
    }

    public interface ABTestCallback {
        void onSuccess(List<ABTestConfigBean> abTestConfigBeans);

        void onFailure();
    }

    private final String shuMengAppKey = "";
    /**
     * Set by checkNewUser at the start of init and mirrored into AppGlobalData.isNewPlayer.
     */
    private boolean newUser;
    /**
     * Guards onDeviceActivated so its body runs once per instance, even though
     * requestDeviceActivate can feed it both a cached result and a fresh one.
     */
    private boolean deviceActivated = false;
    /**
     * Callbacks waiting for the pending A/B test request. Entries can be null because
     * getABTestConfig adds its argument unchecked, so draining code tests each entry.
     */
    private List<ABTestCallback> abTestCallbacks = new ArrayList<>();
    /**
     * Callbacks waiting for the user-config request. Only non-null callbacks are added.
     */
    private List<GameConfigCallback> gameConfigCallbacks = new ArrayList<>();
    /**
     * Null until filled from the cache or the network. Once non-null, getABTestConfig answers from
     * it and sends no request.
     */
    private List<ABTestConfigBean> abTestConfigs;
    /**
     * Parsed user config. Null until restored from USER_CONFIG_DATA or downloaded; once set,
     * getGameConfig returns it directly.
     */
    private JSONObject userConfig;
    /**
     * Memo of mark results per experiment id. A rejected or mismatched response stores 0, but a
     * network error stores nothing, so only the error case is retried on the next call.
     */
    private Map<String, Integer> experimentMarks = new HashMap<>();

    /**
     * Copies the activation result into AppGlobalData. The first call wins: requestDeviceActivate
     * applies cached data first. A fresh SDK result is then persisted by onDeviceActivateResult,
     * but its fields are not applied again in this process.
     */
    private void onDeviceActivated(DeviceActivateBean deviceActivateBean) {
        if (deviceActivated) {
            return;
        }
        deviceActivated = true;
        Logger.info("XMMgr::deviceActivateComp::用户: " + deviceActivateBean.city + ", " + deviceActivateBean.province + ", " + deviceActivateBean.isNatureChannel + ", " + deviceActivateBean.marketingPlatform);
        AppGlobalData.userCity = deviceActivateBean.city;
        AppGlobalData.userProvince = deviceActivateBean.province;
        AppGlobalData.isNatureChannel = deviceActivateBean.isNatureChannel;
        // An empty activity channel is stored as "-1", so channelCode is never left empty by this
        // path.
        AppGlobalData.channelCode = TextUtils.isEmpty(deviceActivateBean.activityChannel) ? "-1" : deviceActivateBean.activityChannel;
        AppGlobalData.marketingPlatformStr = deviceActivateBean.marketingPlatform;
        // Derived from the marketing-platform string just stored, so the two fields stay in step.
        AppGlobalData.marketingPlatform = ChannelCodeDef.getUserChannelStation(AppGlobalData.marketingPlatformStr);

        // A device ID found in BLOCK_DEVICEID forces isNatureChannel to true, overriding the value
        // from activation. getDeviceId is called once per entry, and each call logs.
        for(String deviceid:ChannelCodeDef.BLOCK_DEVICEID){
            if(deviceid.equals(getDeviceId())){
                AppGlobalData.isNatureChannel = true;
            }
        }
        // Reported, and GameEngineMgr notified, once only, because the guard above stops repeat
        // calls.
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"403" );
        GameEngineMgr.getInstance().setXmChannelReady();
    }

    //单例
    public static AppManager getInstance() {
        // Lazily creates the instance; every later call returns the same object.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Answers from stored login info when present, without touching the SDK. Otherwise it starts
     * an Alipay login whose result is saved, so later calls take the stored path.
     */
    public void loginWithAlipay(final LoginCallback callback){
        Logger.info("");
        StatReporter.report(EventConstants.EVENT_ALI_LOGIN, "StartWxLogin" ,"1" );
        //优先从本地获取
        String userInfo = NetworkUtils2.getString("ALIPAYUSER_INFO_KEY", "");
        // A non-empty stored value counts as a successful login; nothing here clears or checks its
        // age.
        if (!TextUtils.isEmpty(userInfo)) {
            Logger.debug("" + userInfo);
            StatReporter.report(EventConstants.EVENT_ALI_LOGIN, "wx_sign_reason" ,"2" );
            callback.onLoginSuccess(userInfo);
            return;
        }
        // Relies on AppActivity.instance being set, since the SDK needs an activity to show the
        // login.
        SceneAdSdk.loginWithAlipay(AppActivity.instance, new IAliCallback() {
            @Override
            public void onLoginFailure(String errMsg) {
                Logger.debug("XMMgr::LoginAliPay fail :" + errMsg);
                callback.onLoginFailure2(10002);
            }

            @Override
            public void onLoginSuccessful(com.obraren.sceneadsdk.base.beans.ali.AliLoginResult data) {
                // Only the openId is copied into a WxLoginResult. This gives callers the same JSON
                // shape as the WX path.
                if (data != null && data.getOpenId() != null) {
                    WxLoginResult wxLoginResult = new WxLoginResult();
                    wxLoginResult.setOpenId(data.getOpenId());
                    String result = new Gson().toJson(wxLoginResult);
                    Logger.info("XMMgr::LoginAliPay->onWxLoginAuthorizeResult:" + result);
                    NetworkUtils2.putString("ALIPAYUSER_INFO_KEY", result);
                    callback.onLoginSuccess(result);
                    //登录成功
                    StatReporter.report(EventConstants.EVENT_ALI_LOGIN, "wx_sign_reason" ,"1" );
                } else {
                    Logger.error("XMMgr::LoginAliPay->onWxLoginAuthorizeResult: error");
                    // 10001 marks a result without an openId, as distinct from 10002 for an
                    // SDK-reported failure.
                    callback.onLoginFailure2(10001);
                    StatReporter.report(EventConstants.EVENT_ALI_LOGIN, "wx_sign_fail" ,"" );
                }
            }
        });
    }

    /**
     * Same cache-first flow as loginWithAlipay, keyed by WXUSER_INFO_KEY. On failure it passes on
     * the SDK's own result code.
     */
    public void loginWithWx(final LoginCallback callback) {
        Logger.info("");
        StatReporter.report(EventConstants.EVENT_WX_LOGIN, "StartWxLogin" ,"1" );
        //优先从本地获取
        String userInfo = NetworkUtils2.getString("WXUSER_INFO_KEY", "");
        if (!TextUtils.isEmpty(userInfo)) {
            Logger.debug("" + userInfo);
            StatReporter.report(EventConstants.EVENT_WX_LOGIN, "wx_sign_reason" ,"2" );
            callback.onLoginSuccess(userInfo);
            return;
        }
        SceneAdSdk.loginWithWx(AppActivity.instance, new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                // Only a successful result is stored. Failures leave storage empty, so the next
                // call tries the SDK again.
                if (wxLoginResult.isSuccess()) {
                    String result = new Gson().toJson(wxLoginResult);
                    Logger.info("XMMgr::LoginWX->onWxLoginAuthorizeResult:" + result);
                    NetworkUtils2.putString("WXUSER_INFO_KEY", result);
                    callback.onLoginSuccess(result);
                    //登录成功
                    StatReporter.report(EventConstants.EVENT_WX_LOGIN, "wx_sign_reason" ,"1" );
                } else {
                    Logger.error("XMMgr::LoginWX->onWxLoginAuthorizeResult: error");
                    callback.onLoginFailure2(wxLoginResult.getResultCode());
                    StatReporter.report(EventConstants.EVENT_WX_LOGIN, "wx_sign_fail" ,wxLoginResult.getErrMsg() );
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            }
        });
    }

    /**
     * Reports progress step codes at each stage. Marks new users before asking for agreement, then
     * does all SDK startup inside doAfterAgreed, so nothing beyond the new-user mark runs until
     * the user agrees.
     */
    public void init(final InitCallback callback) {

        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"200" );
        // Runs before the privacy check, so the first-launch marker is written even if the user
        // never agrees.
        checkNewUser();
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"202" );

        // Array slots let the anonymous callbacks flip the flags: index 0 guards onConfigLoaded, 1
        // guards onLoggedIn, 2 guards onPrivacyAgreed. This keeps repeat SDK callbacks from
        // notifying twice.
        final boolean[] notified = {false, false, false};

        SceneAdSdk.checkPrivacyAgreement(AppActivity.instance, new IPrivacyAgreementCallback() {
            @Override
            public void doAfterAgreed() {
                Logger.info("XMMgr::afterInit::doAfterAgreed");
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"300" );
                //获取设备号
                AppGlobalData.xmDeviceId = getDeviceId();
                // Lifts the restricted mode that initSdk switched on before agreement.
                SceneAdSdk.setRestrictedMode(QuavonexApplication.instance,false);
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"301" );
                // Reads the OAID once here; onDeviceStateQueried reads it again when the SDK
                // extension reports back.
                initOaid();
                //Sdk初始化
                SceneAdSdkExt.init(QuavonexApplication.instance, sceneAdParams, null, (isSuccess, deviceType, cheatType) -> onDeviceStateQueried(isSuccess, deviceType, cheatType));
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"302" );
                //设置监听器
                SceneAdSdk.loginWithDevice(new IWxCallback() {
                    // Runs when the device login completes. It stores the result, rebuilds the
                    // user ID, then fetches the config before reporting the login.
                    @Override
                    public void loginCallback(WxUserLoginResult xmWXUserLoginResult) {
                        Logger.info("XMMgr::afterInit::loginCallback:: wxUserLoginResult: " + (xmWXUserLoginResult != null ? xmWXUserLoginResult.toString() : "null"));
                        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"600" );
                        AppGlobalData.xmWXUserLoginResult = xmWXUserLoginResult;
                        // Must follow the assignment above, since refreshUserId also sets
                        // xmDeviceId, which getGameConfig requires.
                        refreshUserId();
                        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"601" );
                        // When a config is already in memory, onSuccess runs synchronously here,
                        // so onConfigLoaded can fire before onLoggedIn. When xmDeviceId or the
                        // AppConfigDef keys are null, the callback is queued and no request is
                        // sent.
                        getGameConfig(new GameConfigCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if (callback != null) {
                                    if (!notified[0]) {
                                        callback.onConfigLoaded();
                                        notified[0] = true;
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                Logger.error("XMMgr::afterInit::getGameConfig::Error");
                            }
                        });
                        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"602" );
                        if (callback != null) {
                            if (!notified[1]) {
                                callback.onLoggedIn();
                                notified[1] = true;
                            }
                        }
                    }

                    // Reports the authorize result code under step 650 and changes no state.
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        Logger.info("XMMgr::afterInit::wxLoginResult:: " + wxLoginResult);
                        StatReporter.reportWithValue(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"650" , EventConstants.KEY_VALUE,""+wxLoginResult.getResultCode() );
                    }
                });
                // Activation is requested right after the login listener is registered; both
                // results arrive asynchronously.
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"303" );
                //设备激活
                requestDeviceActivate();
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"304" );
                // Reached synchronously at the end of doAfterAgreed, so callers usually get
                // onPrivacyAgreed before the login and config notifications.
                if (callback != null) {
                    if (!notified[2]) {
                        callback.onPrivacyAgreed();
                        notified[2] = true;
                    }
                }
            }

            // Reports the SDK's action code under step 350 and takes no other action.
            @Override
            public void callbackAction(int i) {
                Logger.info("XMMgr::afterInit::checkPrivacyAgreement::callbackAction:" + i);
                StatReporter.reportWithValue(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"350" , EventConstants.KEY_VALUE,""+i );
            }
        });
    }

    /**
     * Repeats the device-ID and OAID reads made in doAfterAgreed, now that the SDK extension has
     * reported the device state.
     */
    private void onDeviceStateQueried(boolean isSuccess, int deviceType, String cheatType) {
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"500" );
        AppGlobalData.xmDeviceId = getDeviceId();
        initOaid();
        Logger.info("XMMgr::afterInit::queryShuMengDeviceState isSuccess = " + isSuccess + " deviceType = " + deviceType + " cheatType = " + cheatType);
    }

    /**
     * Applies any stored activation data at once, then asks the SDK for a fresh activation. Mode 1
     * is used when READ_PHONE_STATE is granted, mode 2 otherwise.
     */
    public void requestDeviceActivate() {

        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"400" );
        // Uses AppActivity.instance, so the activity must exist when this runs.
        int permissionStatus = AppActivity.instance.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);

        if (!TextUtils.isEmpty(NetworkUtils2.getString("DEVICEACTIVATE_DATA",""))) {
             // fastjson parses the JSON that onDeviceActivateResult stored on an earlier run.
             onDeviceActivated(JSON.parseObject(NetworkUtils2.getString("DEVICEACTIVATE_DATA",""), DeviceActivateBean.class));
            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"401" );
        }

        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            //设备激活
            SceneAdSdk.activateDevice(1, deviceActivateBean -> {
                onDeviceActivateResult(deviceActivateBean);
            });
        } else {
            SceneAdSdk.activateDevice(2, deviceActivateBean -> {
                onDeviceActivateResult(deviceActivateBean);
            });
        }
    }

    /**
     * Saves every fresh result, even when onDeviceActivated ignores it, so the next launch's
     * cached activation is the latest one.
     */
    private void onDeviceActivateResult(DeviceActivateBean deviceActivateBean) {
        NetworkUtils2.putString("DEVICEACTIVATE_DATA", JSON.toJSONString(deviceActivateBean));
        onDeviceActivated(deviceActivateBean);
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"402" );
    }

    /**
     * Keys off a launch marker in storage. Example: on the first run the value is "" so newUser
     * becomes true and "1" is written; every run after that reads "1" and sets false.
     */
    private void checkNewUser() {
        String launchedBefore = NetworkUtils2.getString("NEW_USER_LAUNCH_GAME", "");
        if (TextUtils.isEmpty(launchedBefore)) {
            newUser = true;
            NetworkUtils2.putString("NEW_USER_LAUNCH_GAME", "1");

            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"201" );
        } else {
            newUser = false;
        }
        AppGlobalData.isNewPlayer = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * Assigned by initSdk and read by init's agreement callback when the SDK extension starts.
     */
    SceneAdParams sceneAdParams;

    /**
     * Builds the ad parameters and starts the ad core in restricted mode. Channel rules: "17" or
     * "1" turn off the IMEI request and use privacy mode 1; "68" or "62" turn off the IMEI request
     * only; any other channel keeps the request with mode 0.
     */
    public void initSdk() {
        boolean gdt_request_imei = true;
        int gdt_privacy_mode = 0;
        // A non-empty AppConfigDef.channeldebug overrides the channel the SDK reports.
        String channel = TextUtils.isEmpty(AppConfigDef.channeldebug)? SceneAdSdk.getActivityChannel(QuavonexApplication.instance) :AppConfigDef.channeldebug;

        if (channel.equals("17") || channel.equals("1")) {
            gdt_request_imei = false;
            gdt_privacy_mode = 1;
        } else if (channel.equals("68") || channel.equals("62")) {
            gdt_request_imei = false;
        }

        sceneAdParams =SceneAdParams.builder()
                .isDebug(AppConfigDef.debug)                                /* 是否开启测试模式 */
                .netMode(!AppConfigDef.debug ? 1 : 0)               /* 网络访问模式：0 测试模式， 1 正式模式 */
                .prdid(AppConfigDef.gameId)                                          /* 游戏Id */
                .appVersion(AppGlobalData.versionName)                   /* App的版本名称 */
                .appVersionCode(AppGlobalData.versionCode)                                      /* App的版本编码 */
                .appName(AppGlobalData.appName)                     /* App的名称 */
                .wxAppId(AppConfigDef.wxAppId)                                      /* 微信的APPID */
                .wxSecret(AppConfigDef.wxAppSecret)
                .gdtAppId(AppConfigDef.gdtAppId)                                                  /* 优量汇的APPID */
                .csjAppId(AppConfigDef.csjAppId)                                                  /* 穿山甲的APPID */
                .kuaiShouAppId(AppConfigDef.ksAppId)                                                  /* 快手的APPID */
                .bingomobiAppId(AppConfigDef.bingomobiId)
                .needInitOaid(true)                                                            /* 是否需要获取OAID */
                .enableInnerTrack(true)                                                          /* 是否开启SDK内部采集埋点 */
                .needRequestIMEI(gdt_request_imei)                                               /* 优量汇SDK采集设备号（IMEI） */
                .canShowNotification(false)                                                      /* 是否允许SDK主动展示通知栏  false 禁止*/
                .shuMengAppKey(getInstance().shuMengAppKey)
                .shumeiAppId(AppConfigDef.shumeiid)
                .supportGroupPackages(AppConfigDef.isGroupPackages)//判断是否搞分包
                .privacyMode(gdt_privacy_mode)
                .forbiddenOaidChannels(Arrays.asList("68"))
                .build();

        // Restricted until the user agrees; init's doAfterAgreed turns this off.
        SceneAdSdk.setRestrictedMode(QuavonexApplication.instance,true);
        AdCoreHelper.init(QuavonexApplication.instance, sceneAdParams);

        // The A/B fetch below passes no callback, so its result only fills abTestConfigs and the
        // cache.
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"100" );
        //初始化AB测
        getABTestConfig(null);

    }



    /**
     * When the SDK has no mdid info, AppGlobalData.OAID keeps its previous value.
     */
    public void initOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        if (null != mdidInfo) {
            AppGlobalData.OAID = mdidInfo.getOaid();
        }
    }

    /**
     * Returns the in-memory list at once when present. Otherwise it queues the callback, restores
     * the cached list, starts the request and returns the cached list or null. After a cache
     * restore, later calls take the early return, so only callers that arrive with nothing cached
     * wait for the network.
     */
    public List<ABTestConfigBean> getABTestConfig(ABTestCallback callback) {

        if (abTestConfigs != null) {
            if (callback != null) {
                callback.onSuccess(abTestConfigs);
            }
            return abTestConfigs;
        }

        // Queued before the cache is read, so this caller is answered by the network result even
        // when a cached list exists.
        abTestCallbacks.add(callback);

        if (!TextUtils.isEmpty(NetworkUtils2.getString("ABTEST_CONFIG_CACHE", ""))) {
            Type listType = new TypeToken<ArrayList<ABTestConfigBean>>() {
            }.getType();
            abTestConfigs = new Gson().fromJson(NetworkUtils2.getString("ABTEST_CONFIG_CACHE", ""), listType);
        }

        String url = AppConfigDef.debug ? "" : "";
        Logger.info("XMMgr::getABTestConfig::url："+url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.info("XMMgr::getABTestConfig::onError: id: " + id + " message: " + e.getMessage());
                        // Walking from the end keeps index-based removal from shifting entries not
                        // yet visited.
                        for (int i = abTestCallbacks.size() - 1; i >= 0; --i) {
                            ABTestCallback myCallback = abTestCallbacks.get(i);

                            // A failed request still counts as success when a cached list was
                            // restored.
                            if (abTestConfigs != null) {
                                if (myCallback != null) {
                                    myCallback.onSuccess(abTestConfigs);
                                }
                            } else {
                                if (myCallback != null) {
                                    myCallback.onFailure();
                                }
                            }
                            abTestCallbacks.remove(i);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body leaves the cache, the list and the queued callbacks as
                        // they were.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Logger.info("XMMgr::getABTestConfig::onResponse" + response);
                            // The raw body is cached before parsing, and the next getABTestConfig
                            // call that finds no list in memory restores it.
                            NetworkUtils2.putString("ABTEST_CONFIG_CACHE", response);
                            Type listType = new TypeToken<ArrayList<ABTestConfigBean>>() {
                            }.getType();
                            abTestConfigs = new Gson().fromJson(response, listType);
                            for (int i = abTestCallbacks.size() - 1; i >= 0; --i) {
                                ABTestCallback callback = abTestCallbacks.get(i);
                                if (callback != null) {
                                    callback.onSuccess(abTestConfigs);
                                }
                                abTestCallbacks.remove(i);
                            }
                        }
                    }

                });
        return abTestConfigs;
    }


    /**
     * Answers from experimentMarks when the id is known. Otherwise it posts a signed request and
     * caches the mark from a valid answer.
     */
    public void fetchExperimentMark(String experimentId, final MarkCallback callback) {

        if (experimentMarks.containsKey(experimentId)) {
            callback.onMarkResult(experimentMarks.get(experimentId));
            return;
        }

        final long currentTimeMillis = System.currentTimeMillis();
        // Signature input is prdid, device ID and timestamp joined in query form. Example: prdid
        // "1", device "d", time 5 give "1&deviceId=d&timestamp=5". That string is URL-encoded to
        // "1%26deviceId%3Dd%26timestamp%3D5" before digesting.
        String signIn = "" + AdCoreHelper.getPrdId() + "&deviceId=" + getDeviceId() + "&timestamp=" + currentTimeMillis + "";

        try {
            signIn = URLEncoder.encode(signIn, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Lower-cased so the signature's letter case is fixed regardless of what digest returns.
        String sign = NetworkUtils2.digest(signIn).toLowerCase();

        // The same timestamp used in the signature is sent here, so the server can rebuild the
        // signed string.
        final ABTestParamBean abTestParamBean = new ABTestParamBean(AdCoreHelper.getPrdId(), getDeviceId(), sign, currentTimeMillis);
        final String abTestParamJson = new Gson().toJson(abTestParamBean);

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("experimentId", experimentId);
            // Sends 1 for a player marked new by checkNewUser, otherwise 0.
            jsonObjectData.put("appStart", AppGlobalData.isNewPlayer ? 1 : 0);
            jsonObject.put("data", jsonObjectData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url("https://commerce.adplatform.example/commerce_grouping_service/api/ad/group/experiment_mark")
                .addHeader("Authorization", abTestParamJson)
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network errors answer 0 but are not memoized, so a later call tries
                        // again.
                        Logger.error("AB测 experimentId 失败: " + e.getMessage());
                        callback.onMarkResult(0);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.info("AB测 experimentId : " + response);
                        ABTestGroupBean abTestGroupBean = new Gson().fromJson(response, ABTestGroupBean.class);
                        // All five checks must pass. In particular, the answer's experimentId must
                        // equal the requested one, so a response for another experiment is treated
                        // as a failure.
                        if (abTestGroupBean.getCode() == 0
                                && abTestGroupBean.getSuccess()
                                && abTestGroupBean.getData() != null
                                && experimentId.equals(abTestGroupBean.getData().getExperimentId())
                                && abTestGroupBean.getData().getStatus()) {
                            // The callback runs before the mark is cached.
                            callback.onMarkResult(abTestGroupBean.getData().getMarkNum());
                            experimentMarks.put(experimentId, abTestGroupBean.getData().getMarkNum());
                        } else {
                            callback.onMarkResult(0);
                            experimentMarks.put(experimentId, 0);
                        }
                    }
                });
    }

    /**
     * Reads the ID from the SDK on every call and logs it. It fills AppGlobalData.xmDeviceId only
     * while that is empty, so the first non-empty ID stays.
     */
    public String getDeviceId() {
        String deviceId = SceneAdSdk.getDeviceId(QuavonexApplication.instance);
        if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(AppGlobalData.xmDeviceId)) {
            AppGlobalData.xmDeviceId = deviceId;
        }
        Logger.info("XMMgr::deviceid->deviceid：" + deviceId);
        return deviceId;
    }

    /**
     * Returns the in-memory config at once when present. Otherwise it queues the callback,
     * restores any stored config, posts a signed request and returns the stored config or null. A
     * restored config is not handed to callbacks until the request settles.
     */
    public JSONObject getGameConfig(final GameConfigCallback callback) {
        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"800" );
        if (userConfig != null) {
            if (callback != null) {
                callback.onSuccess(userConfig);
            }
            return userConfig;
        }

        if (callback != null) {
            gameConfigCallbacks.add(callback);
        }

        // Bails out before reading storage, so callbacks queued here wait until a later call gets
        // through.
        if (AppGlobalData.xmDeviceId == null
                || AppConfigDef.peopleId == null
                || AppConfigDef.ak == null) {
            Logger.error("XMMgr::getGameConfig::账号尚未准备完毕,不能获取配置");
            return null;
        }

        try {
            if (!TextUtils.isEmpty(NetworkUtils2.getString("USER_CONFIG_DATA", ""))) {
                userConfig = new JSONObject(NetworkUtils2.getString("USER_CONFIG_DATA", ""));
            }
        } catch (Exception e) {
            Logger.error("XMMgr::getGameConfig::Exception" + e.getMessage());
        }

        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"801" );

        String url = "https://developer.adplatform.example/commerce_developer_service/api/audience/getAudienceJsonInfo";
        ConfigParamBean configParamBean = new ConfigParamBean();
        String prdid = AdCoreHelper.getPrdId();
        String deviceId = AppGlobalData.xmDeviceId;
        Long currentTimestamp = System.currentTimeMillis();
        List<String> audienceKeys = new ArrayList<>();
        audienceKeys.add(AppConfigDef.peopleId);
        // The signature uses AppConfigDef.sk over the same prdid, device and timestamp layout as
        // fetchExperimentMark, without the URL-encoding step.
        ConfigParamBean.DataDTO dataDTO = new ConfigParamBean.DataDTO(
                AppConfigDef.ak,
                NetSeverUtils.buildRequestHeader(AppActivity.instance).toString() ,
                audienceKeys,
                deviceId,
                prdid,
                NetworkUtils2.sign(AppConfigDef.sk, "" + prdid + "&deviceId=" + deviceId + "&timestamp=" + currentTimestamp + ""),
                currentTimestamp
        );
        configParamBean.setData(dataDTO);
        final String param = new Gson().toJson(configParamBean);
        Logger.info("XMMgr::getGameConfig::配置参数：" + param);
        OkHttpUtils
                .postString()
                .url(url)
                .content(param)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.info("XMMgr::getGameConfig::onError: id: " + id + " message: " + e.getMessage());
                        // With a stored config the engine is marked ready and callbacks get that
                        // config. Without one, callbacks stay queued and are not notified.
                        if(userConfig != null){
                            GameEngineMgr.getInstance().setConfigReady();
                            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"850" );
                        }else{
                            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"851" );
                        }
                        for (int i = gameConfigCallbacks.size() - 1; i >= 0; --i) {
                            GameConfigCallback myCallback = gameConfigCallbacks.get(i);
                            if (userConfig != null) {
                                if (myCallback != null) {
                                    myCallback.onSuccess(userConfig);
                                }
                                gameConfigCallbacks.remove(i);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.info("XMMgr::getGameConfig::onResponse: " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // A body without a code field skips both branches, reports 803 and
                            // leaves callbacks queued.
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 0) {
                                    // The config arrives as a JSON string inside data.json. It is
                                    // stored raw and then parsed into userConfig.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String json = data.getString("json");
                                    NetworkUtils2.putString("USER_CONFIG_DATA", json);
                                    userConfig = new JSONObject(json);
                                    // The engine is marked ready before callbacks run, so
                                    // callbacks see a ready engine.
                                    GameEngineMgr.getInstance().setConfigReady();
                                    for (int i = gameConfigCallbacks.size() - 1; i >= 0; --i) {
                                        GameConfigCallback myCallback = gameConfigCallbacks.get(i);
                                        if (myCallback != null) {
                                            myCallback.onSuccess(userConfig);
                                        }
                                        gameConfigCallbacks.remove(i);
                                    }
                                    StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"802" );
                                } else {
                                    // answered like a body that can't be read: the cached config, if any
                                    throw new JSONException("code " + jsonObject.getInt("code"));
                                }
                            }
                            // Also reached after a successful code 0, so 803 follows 802 in that
                            // case.
                            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"803" );
                        } catch (JSONException e) {
                            // Catches malformed bodies, missing data or json fields, and the
                            // nonzero-code exception above, then falls back to the stored config.
                            Logger.error("XMMgr::getGameConfig::onResponseJsonError: " + e.getMessage());
                            if(userConfig != null){
                                GameEngineMgr.getInstance().setConfigReady();
                                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"804" );
                            }else{
                                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"805" );
                            }
                            for (int i = gameConfigCallbacks.size() - 1; i >= 0; --i) {
                                GameConfigCallback myCallback = gameConfigCallbacks.get(i);
                                if (userConfig != null) {
                                    if (myCallback != null) {
                                        myCallback.onSuccess(userConfig);
                                    }
                                } else {
                                    if (myCallback != null) {
                                        myCallback.onFailure();
                                    }
                                }
                                gameConfigCallbacks.remove(i);
                            }
                        }

                    }


                });
        return userConfig;
    }

    /**
     * Keeps a per-device copy of the SDK user ID. Example: device "d" with an empty SDK user ID
     * and a stored "XMUSERKEY_d" of "u1" gives xmUserId "u1". A non-empty SDK ID is written back
     * under that key and used instead.
     */
    public void refreshUserId() {

        StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"700" );
        String userId = AdCoreHelper.getUserId();
        String deviceId = getDeviceId();
        String userIdKey = "";

        if (!TextUtils.isEmpty(deviceId))
            userIdKey = "XMUSERKEY_" + deviceId;

        if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userIdKey)) {
            if (!TextUtils.isEmpty(NetworkUtils2.getString(userIdKey, ""))) {
                AppGlobalData.xmUserId = NetworkUtils2.getString(userIdKey, "");
                StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"701" );
            }
        } else {
            NetworkUtils2.putString(userIdKey, userId);
            AppGlobalData.xmUserId = AdCoreHelper.getUserId();
        }

        // The account counts as ready only when a device ID exists. Otherwise the SDK is told the
        // ID is empty.
        if (!TextUtils.isEmpty(deviceId)) {
            // A second getDeviceId call overwrites xmDeviceId with the current SDK value, which
            // the fill-once rule in getDeviceId would not do.
            AppGlobalData.xmDeviceId = getDeviceId();
            GameEngineMgr.getInstance().setXmAccountReady();
            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"702" );
        } else {
            SceneAdSdk.onDeviceIdEmpty();
            StatReporter.report(EventConstants.EVENT_INIT, EventConstants.KEY_STEP ,"703" );
        }

    }

}
