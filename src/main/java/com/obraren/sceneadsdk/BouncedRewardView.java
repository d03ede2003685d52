package com.obraren.sceneadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.animation.AnimationFactory;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 弹跳样式：与已领完样式相同，内容以弹跳动画出现
 */
public class BouncedRewardView extends AlternateRewardView {

    public BouncedRewardView(Context context, ViewGroup parent, RewardPageCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // Texts and click handling come from the parent; the animation restarts on every bindData
        // call.
        super.bindData(excitationBean);
        getContentView().startAnimation(AnimationFactory.createShowAnimation(getContentView().getContext()));
    }
}
