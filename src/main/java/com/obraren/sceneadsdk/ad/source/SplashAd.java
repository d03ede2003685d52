package com.obraren.sceneadsdk.ad.source;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.SplashStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 开屏广告
 */
public class SplashAd extends FeedAdAdapter {

	private SplashStyle splashStyle;

	public SplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
		super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
	}

	@Override
	public void destroy() {
		super.destroy();
		if (this.splashStyle != null) {
			this.splashStyle.destroy();
			this.splashStyle = null;
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.SPLASH;
	}

	@Override
	protected INativeAdRender wrapperRender(INativeAdRender baseRender) {
		ViewGroup container = params == null ? null : params.getBannerContainer();
		if (container == null) {
			return super.wrapperRender(baseRender);
		}

		SplashStyle splashStyle = new SplashStyle(application, container);
		if (this.splashStyle != null) {
			this.splashStyle.destroy();
		}
		this.splashStyle = splashStyle;
		return this.splashStyle;
	}


}
