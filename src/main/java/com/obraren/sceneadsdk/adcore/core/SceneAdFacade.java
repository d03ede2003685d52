package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneAdFacade {

    private Context context;
    private ISceneAdObserver observer;
    private IUserService userService;

    public SceneAdFacade(Context context, ISceneAdObserver observer) {
        this.context = context;
        this.observer = observer;
        EventBus.getDefault().register(this);
        userService = ServiceManager.getService(IUserService.class);
    }

    public void addCoin(int coin, int count, String source) {
        userService.addCoin(coin, count, source, null);
    }

    public void getUserInfo() {
        userService.getUserInfoFromNet(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        if (event == null) {
            return;
        }

        if (observer == null) {
            return;
        }

        int what = event.getWhat();

        LogUtils.logd(null, StringDecoder.decode("") + what);

        switch (what) {
            case 2:
                // 获取用户信息
                UserInfoBean getData = (UserInfoBean) event.getData();
                observer.userStateReturned(getData);
                break;
            case 12:
                UserInfoBean addData = (UserInfoBean) event.getData();
                observer.onAddCoinSucceed(addData.getAwardCoin());
                observer.onCoinChanged(addData.getUserCoin());
                break;
            case 13:

                String errMsg = (String) event.getData();

                observer.onAddCoinFailed(errMsg);
                break;

            case 22:
                observer.onMinusCoinSucceed();

                UserInfoBean minusData = (UserInfoBean) event.getData();
                observer.onCoinChanged(minusData.getUserCoin());
                break;

            case 23:
                observer.onMinusCoinFailed();
                break;
        }
    }

    public void minusCoin(int coin, int count, String source) {
        userService.subtractCoin(coin, count, source);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
