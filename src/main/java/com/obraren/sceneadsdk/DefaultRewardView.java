package com.obraren.sceneadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 还有奖励可领时的样式：显示剩余次数，按钮关闭弹窗回到页面继续领取
 */
public class DefaultRewardView extends RewardStyleView {

    public DefaultRewardView(Context context, ViewGroup parent, RewardPageCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean falls back to a generic title instead of a remaining count.
        titleView.setText(excitationBean == null ? "领取奖励"
                : "今日还可领取" + excitationBean.getUsableAwardCount() + "次奖励");
        actionView.setText("去领取");
        // Only the dialog closes, so the page stays open for further claims.
        actionView.setOnClickListener(v -> callback.requestClose());
    }
}
