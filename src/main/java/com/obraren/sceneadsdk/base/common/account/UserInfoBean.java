package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户信息
 */
public class UserInfoBean {

    /** 本次奖励的金币 */
    private int awardCoin;
    /** 用户当前金币 */
    private int userCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
