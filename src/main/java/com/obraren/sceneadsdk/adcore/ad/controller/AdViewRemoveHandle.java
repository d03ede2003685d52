package com.obraren.sceneadsdk.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.RemovableAdView;

public class AdViewRemoveHandle {
    /**
     * 监听广告视图被移除；adView为空时在容器中插入一个占位视图来感知移除
     * **/
    public static void regAdView(ViewGroup adContainer, View adView, RemovableAdView.RemoveListener listener){
        if(adContainer==null){
            return ;
        }
        if(adView!=null){
            adContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                }
                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if(listener!=null&&adView==child){
                        try{
                            listener.onRemove();
                        }catch(Exception ex){
                            // 忽略回调异常
                        }
                    }
                }
            });
        }else{
            RemovableAdView removableAdView = new RemovableAdView(adContainer.getContext());
            adContainer.addView(removableAdView,0,0);
            removableAdView.setRemoveListener(() -> {
                if(listener!=null){
                    try{
                        listener.onRemove();
                    }catch(Exception ex){
                        // 忽略回调异常
                    }
                }
            });
        }
    }
    public static void regAdView(ViewGroup adContainer, RemovableAdView.RemoveListener listener){
    }
}
