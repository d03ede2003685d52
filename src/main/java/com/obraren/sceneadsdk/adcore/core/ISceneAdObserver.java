package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * 金币与用户信息结果的观察者（SceneAdFacade）
 */
public interface ISceneAdObserver {

    void userStateReturned(UserInfoBean userInfo);

    /**
     * Gets the amount just added; the user's coin count comes separately through onCoinChanged.
     */
    void onAddCoinSucceed(int awardCoin);

    void onCoinChanged(int userCoin);

    void onAddCoinFailed(String errMsg);

    void onMinusCoinSucceed();

    void onMinusCoinFailed();
}
