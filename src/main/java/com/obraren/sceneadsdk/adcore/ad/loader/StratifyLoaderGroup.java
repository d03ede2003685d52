package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

/**
 * 优先级分层组：组内加载器按顺序逐个加载，第一个成功的即为本组结果，全部失败时交给下一组
 */
public abstract class StratifyLoaderGroup extends StratifyGroupBase {

    /**
     * Only this loader may report. Callbacks from any other loader are ignored.
     */
    private AdLoader current;

    protected StratifyLoaderGroup(StratifyConfig config) {
        super(config);
    }

    /**
     * 沿用头部竞价组的缓存填充设置
     */
    public void inheritFillSetting(BaseStratifyGroup headGroup) {
        // The flag is copied once, at call time. Later changes to the head group are not followed.
        fillCache = headGroup.fillCache;
    }

    @Override
    public void load() {
        if (isFinished()) {
            return;
        }
        current = firstLoader;
        if (current == null) {
            finishFailed(null);
            return;
        }
        startLoader(current);
    }

    @Override
    void onLoaderLoaded(AdLoader loader) {
        if (isFinished() || loader != current) {
            return;
        }
        finishSucceed(loader);
    }

    @Override
    void onLoaderFailed(AdLoader loader) {
        if (isFinished() || loader != current) {
            return;
        }
        AdLoader next = loader.nextLoader;
        if (next == null) {
            finishFailed(loader);
            return;
        }
        current = next;
        // The next loader starts on a posted task so that chained synchronous failures do not
        // recurse. The task is skipped if the group finished or moved on meanwhile.
        HandlerUtils.postToMain(() -> {
            if (!isFinished() && current == next) {
                startLoader(next);
            }
        });
    }
}
