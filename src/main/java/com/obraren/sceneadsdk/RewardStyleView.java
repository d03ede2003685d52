package com.obraren.sceneadsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 激励弹窗的样式视图：标题、操作按钮和关闭按钮，关闭按钮关闭弹窗
 */
public abstract class RewardStyleView {

    protected final RewardPageCallback callback;
    protected final TextView titleView;
    protected final TextView actionView;
    private final View contentView;

    protected RewardStyleView(Context context, ViewGroup parent, RewardPageCallback callback) {
        this.callback = callback;
        // attachToRoot is false, so the view is not added to parent; the caller adds
        // getContentView() itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.sceneadsdk_reward_style_view, parent, false);
        titleView = contentView.findViewById(R.id.tv_title);
        actionView = contentView.findViewById(R.id.tv_action);
        // The close button behaves the same in every style; subclasses set only the title and
        // action button.
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> callback.requestClose());
    }

    public View getContentView() {
        return contentView;
    }

    public abstract void bindData(AdModuleExcitationBean excitationBean);
}
