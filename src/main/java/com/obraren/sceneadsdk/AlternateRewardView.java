package com.obraren.sceneadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 今日奖励已领完的样式：按钮关闭弹窗，用户打开的弹窗同时关闭所在页面
 */
public class AlternateRewardView extends RewardStyleView {

    public AlternateRewardView(Context context, ViewGroup parent, RewardPageCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        titleView.setText("今日奖励已领完，明天再来");
        actionView.setText("知道了");
        actionView.setOnClickListener(v -> {
            // The dialog is closed first; the page is finished as well only when the user opened
            // the dialog rather than it popping up.
            callback.requestClose();
            if (!callback.isAutoPop()) {
                callback.finishPage();
            }
        });
    }
}
