package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CsjSplashAdWorker extends BaseAdWorker {

    private CSJSplashAd splashAd;

    /**
     * 是否使用开屏的点睛显示功能
     */
    private final boolean useIcon;

    /**
     * 开屏的点睛显示功能
     */
    private ClickEyeListener clickEyeListener;

    /**
     * 开屏的点睛显示功能
     */
    private CsjSplashClickEyeManager clickEyeManager;

    public CsjSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Field field_ad = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field_ad.setAccessible(true);
        Object adObj = field_ad.get(splashAd);
        return (JSONObject) adObj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(adObj);
    }

    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null
                && params != null
                && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {

                LogUtils.logw(AD_LOG_TAG, StringDecoder.decode(""));

                showClickEye(activity, splashAd, splashAd.getSplashView());

            } else {

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void loadAfterInitNormalOrS2S() {
        AdSlot adSlot = buildSlot();

        createTTAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                splashAd = csjSplashAd;
                applyStatisticsIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // 下载类广告设置下载监听
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener(CsjSplashAdWorker.this));
                }

                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + type);

                        checkClickEyeState();

                        switch (type) {
                            case 1:
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;

                            case 2:
                            case 4:
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;

                            case 3:
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;

                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }

                        //==========================开屏的点睛功能================================

                        //点睛现在正在显示
                        final boolean clickEyeShowing = CsjSplashClickEyeManager.getInstance().isClickEyeShowing();
                        //开屏正在使用点睛的功能，并且当前不在点睛的显示那么释放该资源
                        if (useIcon && !clickEyeShowing) {
                            CsjSplashClickEyeManager.getInstance().release();
                        }

                        //==========================开屏的点睛功能================================
                    }
                });
            }
        }, 5000);
    }

    private void checkClickEyeState() {

        //==========================开屏的点睛功能================================

        if (useIcon && clickEyeManager != null) {

            //点睛现在正在显示
            final boolean clickEyeShowing = clickEyeManager.isClickEyeShowing();

            String msg = StringDecoder.decode("") + clickEyeShowing;
            LogUtils.logw(null, msg);

            if (AdCoreHelper.isDebug() && !clickEyeShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

        } else if (!useIcon) {

            LogUtils.logd(null, StringDecoder.decode(""));
        }

        //==========================开屏的点睛功能================================
    }


    private AdSlot buildSlot() {

        AdSlot adSlot;

        if (useIcon) {

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            //根据container的宽高设置图片尺寸，取不到时使用屏幕宽高
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width <= 0 || height <= 0) {
                    width = ScreenUtils.getAppScreenWidth();
                    height = ScreenUtils.getAppScreenHeight();
                }

                builder.setImageAcceptedSize(width, height);
            }
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }
            configureAdSlot(builder);

            adSlot = builder.build();

        } else {
            adSlot = buildAdSlot();
        }

        return adSlot;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected String getBiddingToken() {

        return TTAdSdk.getAdManager().getBiddingToken(buildSlot(), true, 3);
    }

    @Override
    protected Object getSplashAd() {
        return splashAd;
    }

    private void showClickEye(Activity activity, final CSJSplashAd ad, View view) {

        if (ad == null || view == null) {
            return;
        }

        clickEyeListener = new ClickEyeListener(activity, ad, params.getBannerContainer(), view, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = CsjSplashClickEyeManager.getInstance();
        //设置开屏广告点睛资源。
        clickEyeManager.bindSplash(ad, view, activity.getWindow().getDecorView());
    }

    /**
     * 开屏的点睛显示功能
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        private static final String TAG = StringDecoder.decode("");

        private SoftReference<Activity> activityRef;

        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;

        private boolean showAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.showAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeClick() {

            LogUtils.logd(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onSplashClickEyeClose() {

            LogUtils.logd(TAG, StringDecoder.decode(""));

            CsjSplashClickEyeManager eyeManager = CsjSplashClickEyeManager.getInstance();
            //关闭点睛。
            eyeManager.isClickEyeShowing();
            eyeManager.release();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {

            LogUtils.logd(TAG, StringDecoder.decode(""));

            //在点睛可以显示了
            CsjSplashClickEyeManager.getInstance().setClickEyeReady(true);

            tryShowClickEye(ad);
        }

        private void tryShowClickEye(CSJSplashAd ad) {

            if (activityRef.get() == null
                    || splashAd == null
                    || container == null) {
                return;
            }

            if (!showAnim) {
                return;
            }

            CsjSplashClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, container, new CsjSplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onReady() {
                    ad.showSplashClickEyeView(container);
                    CsjSplashClickEyeManager.getInstance().release();
                }

                @Override
                public void onFailed(int code) {
                }
            });
        }

    }
}
