package com.obraren.sceneadsdk.adcore.ad.controller;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.data.AdConfigResult;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdConfigCache;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置控制器
 * <p>
 */
public class PositionConfigController {

    /**
     * 单例
     **/
    private static volatile PositionConfigController instance;

    private Context context;
    private ConfigRequester configRequester;
    private static final String configKey = StringDecoder.decode("");

    private PositionConfigController(Context context) {
        this.context = context.getApplicationContext();
        this.configRequester = new ConfigRequester(this.context);
        setup();
    }

    private void setup() {

    }

    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            //同步,防止创建多个对象
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }
        return instance;
    }


    /**
     * 获取广告配置
     **/
    public void fetchAdConfig(final ResponseCallback<AdConfigResult> responseCallback) {
        configRequester.requestAdConfig((response) -> {
            succeedAdConfig(responseCallback, response);
        }, (error) -> {
            failAdConfig(responseCallback, error);
        });
    }


    /**
     * 获取广告播放单元的配置，根据adPositionId缓存配置
     *
     * @param adProductId             广告产品ID
     * @param adPositionId            广告播放单元ID
     * @param iAdPositionConfigListen 接收任务配置数据的回调接口
     */
    public void loadPositionConfig(final String adProductId, final String adPositionId, final IPositionConfigListener iAdPositionConfigListen) {
        configRequester.requestPositionConfig(adPositionId, (response) -> {
            handleConfigResponse(adPositionId, adProductId, iAdPositionConfigListen, response);
        }, (error) -> {
            handleConfigError(adPositionId, adProductId, iAdPositionConfigListen, error);
        });
    }

    public void fetchGlobalConfig(final ResponseCallback<GlobalConfigBean> responseCallback) {
        configRequester.requestGlobalConfig((response) -> {
            succeedGlobalConfig(responseCallback, response);
        }, (error) -> {
            failGlobalConfig(responseCallback, error);
        });
    }

    public void fetchConfigGroup(final ResponseCallback<AdLoaderConfig> responseCallback) {
        configRequester.requestConfigGroup((response) -> {
            succeedConfigGroup(responseCallback, response);
        }, (error) -> {
            failConfigGroup(responseCallback, error);
        });
    }

    /**
     * 获取高eCPM广告配置
     **/
    public void fetchHighEcpmConfig(final ResponseCallback<HighEcpmPositionConfigBean> responseCallback) {
        configRequester.requestHighEcpmConfig((response) -> {
            succeedHighEcpmConfig(responseCallback, response);
        }, (error) -> {
            failHighEcpmConfig(responseCallback, error);
        });
    }

    /**
     * 获取广告产品ID与广告位ID的映射
     **/
    public void fetchAdProdList(final ResponseCallback<List<AdProdID2PosAdIDBean>> responseCallback) {
        configRequester.requestAdProdList((response) -> {
            succeedAdProdList(responseCallback, response);
        }, (error) -> {
            failAdProdList(responseCallback, error);
        });
    }

    /**
     * 分发广告播放单元配置
     */
    private void dispatchConfig(String adPositionId, String adProductId, IPositionConfigListener iAdPositionConfigListen, PositionConfigBean positionConfig) {
        if (iAdPositionConfigListen == null) {
            return;
        }
        if (positionConfig == null) {
            iAdPositionConfigListen.onGetConfigFail(-1, StringDecoder.decode(""));
        } else if (positionConfig.isEmpty()) {
            if (!TextUtils.isEmpty(positionConfig.getStgId())) {
                iAdPositionConfigListen.onGetConfigSuccess(positionConfig);
            } else {
                iAdPositionConfigListen.onGetConfigFail(-1, StringDecoder.decode(""));
            }
        } else {
            applyPositionInfo(adProductId, adPositionId, positionConfig, positionConfig.getAdConfig());
            applyPositionInfo(adProductId, adPositionId, positionConfig, positionConfig.getBidConfigs());
            iAdPositionConfigListen.onGetConfigSuccess(positionConfig);
        }
    }

    private void applyPositionInfo(String adProductId, String adPositionId, PositionConfigBean positionConfig, ArrayList<PositionConfigBean.PositionConfigItem> adConfigs) {
        if (adConfigs == null) {
            return;
        }
        //遍历所有广告商，并应用播放单元ID到所有配置中
        for (PositionConfigBean.PositionConfigItem adConfig : adConfigs) {
            adConfig.setVAdPosId(positionConfig.getVAdPosId());
            adConfig.setVadPosName(positionConfig.getVadPosName());
            adConfig.setAdProductID(adProductId);
            adConfig.setAdPositionID(adPositionId);


            // 投放相关id覆盖
            adConfig.setStgId(positionConfig.getStgId());
            adConfig.setStgName(positionConfig.getStgName());
            adConfig.setCrowdId(positionConfig.getCrowdId());
            adConfig.setModuleId(positionConfig.getModuleId());
            adConfig.setModuleName(positionConfig.getModuleName());


            // 真实广告位id
            adConfig.setCpAdPosId(positionConfig.getCpAdPosId());
            adConfig.setAdPosName(positionConfig.getAdPosName());


            adConfig.setAdPositionType(positionConfig.getAdPositionType());
            adConfig.setAdPositionTypeName(positionConfig.getAdPositionTypeName());

            // 展示上限
            adConfig.setMaxShowCount(positionConfig.getShowLimit());
            // ecpm限制
            adConfig.setEcpmLimit(positionConfig.getEcpmLimit());
            // 是否静音
            adConfig.setMuted(positionConfig.getMuted());
        }
    }


    private void handleConfigResponse(String adPositionId, String adProductId, IPositionConfigListener iAdPositionConfigListen, JSONObject response) {
        PositionConfigBean positionConfig = null;
        PositionConfigBean cachePositionConfig = null;
        if (response != null) {
            positionConfig = JSON.parseObject(response.toString(), PositionConfigBean.class);
            positionConfig.setLocalCacheConfig(false);
            if (positionConfig.isUsePreStg()) {
                String logContent = StringDecoder.decode("") + adPositionId;
                LogUtils.logd(StringDecoder.decode(""), logContent);
                // 使用本地缓存
                cachePositionConfig = AdConfigCache.loadPositionConfig(adPositionId);
                if (cachePositionConfig != null && (AdCoreHelper.isDebug())) {
                    logContent = StringDecoder.decode("") + JSON.toJSONString(cachePositionConfig);
                    LogUtils.logd(StringDecoder.decode(""), logContent);
                }
            }
        }
        dispatchConfig(adPositionId, adProductId, iAdPositionConfigListen, cachePositionConfig == null ? positionConfig : cachePositionConfig);
        if (positionConfig != null && !positionConfig.isUsePreStg()) {
            AdConfigCache.savePositionConfig(adPositionId, positionConfig);
        }
    }


    private void handleConfigError(String adPositionId, String adProductId, IPositionConfigListener iAdPositionConfigListen, VolleyError error) {
        PositionConfigBean cacheConfig = AdConfigCache.loadPositionConfig(adPositionId);
        if (cacheConfig != null) {
            cacheConfig.setLocalCacheConfig(true);
            dispatchConfig(adPositionId, adProductId, iAdPositionConfigListen, cacheConfig);
        } else {
            int errCode = -1;
            String errMsg = error.getMessage();
            if (error instanceof StarbabaServerError) {
                errMsg = StringDecoder.decode("") + errMsg;
                errCode = ((StarbabaServerError) error).getErrorCode();
            } else if (error instanceof ParseError) {
                StringBuilder sb = new StringBuilder();
                StackTraceElement[] stackTrace = error.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTrace) {
                    sb.append(StringDecoder.decode("")).append(stackTraceElement.toString());
                }
                errMsg += sb.toString();
            }
            if (iAdPositionConfigListen != null) {
                iAdPositionConfigListen.onGetConfigFail(errCode, errMsg);
            }
        }
    }


    /**
     * 获取全局配置 成功
     */
    private static void succeedGlobalConfig(ResponseCallback<GlobalConfigBean> responseCallback, JSONObject response) {
        GlobalConfigBean obj = JSON.parseObject(response.toString(), GlobalConfigBean.class);
        responseCallback.onSuccess(obj);
    }

    /**
     * 获取全局配置 失败
     */
    private static void failGlobalConfig(ResponseCallback<GlobalConfigBean> responseCallback, VolleyError error) {
        responseCallback.onFail(error.getMessage());
    }


    /**
     * 获取广告产品ID与广告位ID的映射 成功
     */
    private static void succeedAdProdList(ResponseCallback<List<AdProdID2PosAdIDBean>> responseCallback, JSONObject response) {
        JSONArray list = response.optJSONArray(StringDecoder.decode(""));
        if (list == null) {
            responseCallback.onFail(null);
        } else {
            List<AdProdID2PosAdIDBean> obj = JSON.parseArray(list.toString(), AdProdID2PosAdIDBean.class);
            responseCallback.onSuccess(obj);
        }
    }

    /**
     * 获取广告产品ID与广告位ID的映射 失败
     */
    private static void failAdProdList(ResponseCallback<List<AdProdID2PosAdIDBean>> responseCallback, VolleyError error) {
        responseCallback.onFail(null);
    }


    /**
     * 获取广告配置 成功
     */
    private static void succeedAdConfig(ResponseCallback<AdConfigResult> responseCallback, JSONObject response) {
        AdConfigResult obj = JSON.parseObject(response.toString(), AdConfigResult.class);
        responseCallback.onSuccess(obj);
    }

    /**
     * 获取广告配置 失败
     */
    private static void failAdConfig(ResponseCallback<AdConfigResult> responseCallback, VolleyError error) {
        responseCallback.onFail(error.getMessage());
    }

    /**
     * 获取高eCPM广告配置 成功
     */
    private void succeedHighEcpmConfig(ResponseCallback<HighEcpmPositionConfigBean> responseCallback, JSONObject response) {
        HighEcpmPositionConfigBean obj = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (obj != null) {
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = obj.successList;
            if (successList != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : successList) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyPositionInfo(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyPositionInfo(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }

            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = obj.errorList;
            if (errorList != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : errorList) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyPositionInfo(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyPositionInfo(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }
        }
        responseCallback.onSuccess(obj);
    }

    /**
     * 获取高eCPM广告配置 失败
     */
    private static void failHighEcpmConfig(ResponseCallback<HighEcpmPositionConfigBean> responseCallback, VolleyError error) {
        responseCallback.onFail(error.getMessage());
    }

    /**
     * 获取广告加载器组配置 成功
     */
    private static void succeedConfigGroup(ResponseCallback<AdLoaderConfig> responseCallback, JSONObject response) {
        AdLoaderConfig obj = JSON.parseObject(response.toString(), AdLoaderConfig.class);
        responseCallback.onSuccess(obj);
    }

    /**
     * 获取广告加载器组配置 失败
     */
    private static void failConfigGroup(ResponseCallback<AdLoaderConfig> responseCallback, VolleyError error) {
        responseCallback.onFail(error.getMessage());
    }

}
