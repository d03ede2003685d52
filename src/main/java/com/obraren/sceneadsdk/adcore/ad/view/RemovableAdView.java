package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 占位视图：从窗口上移除（所在容器被清空或移除）时通知监听
 */
public class RemovableAdView extends View {

    private RemoveListener removeListener;

    public RemovableAdView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Also runs when the whole window goes away, not only on removal from a container. It fires on
     * every detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface RemoveListener {
        void onRemove();
    }
}
