package com.obraren.sceneadsdk.adcore.base.views;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.RewardStyleView;
import com.obraren.sceneadsdk.BouncedRewardView;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.AlternateRewardView;
import com.obraren.sceneadsdk.utils.StatusBarUtil;
import com.obraren.sceneadsdk.RewardPageCallback;
import com.obraren.sceneadsdk.DefaultRewardView;

/**
 * @desc: 激励提示窗口
 */
public class DayRewardDialog extends CustomDialog implements RewardPageCallback {

    private AdModuleExcitationBean excitationBean;
    private boolean autoPopEnabled;

    public DayRewardDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    private RewardStyleView createStyleView(AdModuleExcitationBean excitationBean) {
        if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) {
            if (excitationBean.getBouncedStyle() == 1) {
                return new BouncedRewardView(getContext(),null, this);
            }
            return new AlternateRewardView(getContext(),null, this);
        }
        return new DefaultRewardView(getContext(),null, this);
    }

    private void applyFullScreenWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
    }

    @Override
    public void finishPage() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void handleJump(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 添加来源参数
        url = StatisticsManager.addEnterFromToLaunchParam(url, StringDecoder.decode(""), StringDecoder.decode(""));
        LaunchUtils.launch(getContext(), url);
    }

    @Override
    public boolean isAutoPop() {
        return autoPopEnabled;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardStyleView styleView = createStyleView(excitationBean);
        setContentView(styleView.getContentView());
        styleView.bindData(excitationBean);

        applyFullScreenWindow();
    }

    @Override
    public void requestClose() {
         dismiss();
    }

    public void show(AdModuleExcitationBean excitationBean) {
        show(excitationBean, false);
    }

    public void show(AdModuleExcitationBean excitationBean, boolean autoPop) {
        this.excitationBean = excitationBean;
        this.autoPopEnabled = autoPop;
        super.show();
    }
}
