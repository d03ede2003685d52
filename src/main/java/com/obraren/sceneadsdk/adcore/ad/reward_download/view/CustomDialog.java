package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.utils.DialogUtils;

/**
 * 自定义弹框
 */
public class CustomDialog extends Dialog {
    private static final String LOG_TAG = StringDecoder.decode("");
    /**
     * 弹框所属的Activity
     */
    protected Activity activity;
    protected Dialog loadingDialog;
    protected View mView;
    private int layoutId;
    private boolean destroyed;

    public CustomDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        this(context, R.style.SceneSdkCustomDialog, layoutId);
    }

    public CustomDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    /**
     * 布局id大于0时加载布局并设为内容视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId > 0) {
            mView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            setContentView(mView);
        }

    }

    @Override
    protected void onStart() {
        destroyed = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        destroyed = true;
        super.onStop();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        this.mView = view;
    }

    public View getContentView() {
        return mView;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        if (destroyed) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }

        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载框是否已经显示
     */
    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 创建加载框，子类可以覆写此方法，自己创建
     */
    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(activity);
    }

    /**
     * 页面是否已经销毁，此状态在onStart和onStop中更新
     */
    protected boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.logd(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.loge(LOG_TAG, e);
        }

    }
}
