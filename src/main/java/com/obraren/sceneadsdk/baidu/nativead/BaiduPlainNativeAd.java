package com.obraren.sceneadsdk.baidu.nativead;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class BaiduPlainNativeAd extends NativeAd<NativeResponse> {

	public BaiduPlainNativeAd(NativeResponse nativeResponse, IAdListener adListener) {
		super(nativeResponse, adListener);
	}

	@Override
	public String getSource() {
		return mNativeAdObj.getBrandName();
	}

	@Override
	public boolean isIsApp() {
		return mNativeAdObj.getAdActionType()==2;
	}

	@Override
	protected void doRegister(@NonNull ViewGroup container, @NonNull View clickableView) {
		//如果父类没有doRegister(ViewGroup, List)，执行此函数
		boolean isDoRegister = false;
		try {
			NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
			isDoRegister = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (!isDoRegister) {
			LogUtils.logw(null, StringDecoder.decode(""));
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(clickableView);
			doRegister(container, clickableViews);
		}
	}

	@Override
	protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
		if (mNativeAdObj == null) {
			return;
		}

		if (clickableViews == null || clickableViews.size() <= 0) {
			return;
		}

		if (container == null) {
			View v1 = clickableViews.get(0);
			if (v1 instanceof ViewGroup) {
				container = (ViewGroup) v1;
			} else if (v1.getParent() != null) {
				container = (ViewGroup) v1.getParent();
			} else {
				container = null;
			}
		}
		final ViewGroup viewGroup = container;
		mNativeAdObj.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
			@Override
			public void onAdUnionClick() {

			}

			@Override
			public void onAdClick() {
				LogUtils.logw(null, StringDecoder.decode(""));
				notifyAdClick();
			}

			@Override
			public void onADExposed() {
				LogUtils.logw(null, StringDecoder.decode(""));
				mNativeAdObj.recordImpression(viewGroup);
				notifyAdShow();
			}

			@Override
			public void onADExposureFailed(int i) {

			}

			@Override
			public void onADStatusChanged() {

			}
		});
	}

	@Override
	public void unRegisterView() {

	}

	@Override
	public String getSourceType() {
		return StringDecoder.decode("");
	}

	@Override
	public List<String> getImageUrlList() {
		if (mImageUrlList == null) {
			mImageUrlList = new ArrayList<>();
			if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
				mImageUrlList.add(mNativeAdObj.getImageUrl());
			} else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
				mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
			}
		}
		return mImageUrlList;
	}

	@Override
	public String getTitle() {
		return mNativeAdObj.getTitle();
	}

	@Override
	public String getBtnText() {
		int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
		return AdCoreHelper.getContext().getResources().getString(resId);
	}

	@Override
	public int getAdTag() {
		return R.mipmap.sceneadsdk_module_baidu_ad_logo;
	}

	@Override
	public String getAdTagUrl() {
		return mNativeAdObj.getBaiduLogoUrl();
	}

	@Override
	public String getIconUrl() {
		return mNativeAdObj.getIconUrl();
	}

	@Override
	public String getDescription() {
		return mNativeAdObj.getDesc();
	}

	@Override
	public View getAdvancedView() {
		return null;
	}
}
