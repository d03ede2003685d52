package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 竞价组：组内加载器同时加载，在最大等待时间内全部返回或到时后，取 ecpm 最高的竞胜。
 * S2S 竞价的加载器先给出价格，竞胜后才请求广告。竞价组后面接分层链（setStratifyChain）。
 */
public abstract class BaseStratifyGroup extends StratifyGroupBase {

    /**
     * These loaders have started but not yet priced, loaded or failed. decide() runs once this
     * list empties or the deadline fires.
     */
    private final List<AdLoader> pending = new ArrayList<>();
    /**
     * These loaders returned an ad or a price before the decision. A failure removes its loader
     * from here.
     */
    private final List<AdLoader> candidates = new ArrayList<>();
    /**
     * It is kept as one field so that decide() can remove this same Runnable instance from the
     * main handler.
     */
    private final Runnable deadlineTask = this::decide;
    private boolean decided;
    private AdLoader winner;
    private AdLoader lastFailedLoader;

    protected BaseStratifyGroup(StratifyConfig config) {
        super(config);
    }

    /**
     * 竞价组之后加载的分层链
     */
    public void setStratifyChain(StratifyGroupBase chain) {
        setNextGroup(chain);
    }

    @Override
    public void load() {
        if (isFinished()) {
            return;
        }
        if (firstLoader == null) {
            finishFailed(null);
            return;
        }
        // Every loader is queued before any starts. Otherwise a loader answering synchronously
        // could empty pending and trigger decide() while others are unstarted.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.nextLoader) {
            pending.add(loader);
        }
        // With no positive wait there is no deadline, and the group waits for every loader to
        // return.
        if (maxWaitingTime > 0) {
            HandlerUtils.postToMainDelayed(deadlineTask, maxWaitingTime);
        }
        // This iterates over a copy because a loader answering inside load() removes itself from
        // pending.
        for (AdLoader loader : new ArrayList<>(pending)) {
            startLoader(loader);
        }
    }

    @Override
    void onLoaderLoaded(AdLoader loader) {
        if (isFinished()) {
            return;
        }
        // After the decision only the S2S winner's own result counts. Late results from other
        // loaders are dropped.
        if (decided) {
            if (loader == winner) {
                // S2S 竞胜后加载成功
                finishSucceed(loader);
            }
            return;
        }
        if (pending.remove(loader)) {
            candidates.add(loader);
            checkAllReturned();
        }
    }

    @Override
    void onLoaderPriced(AdLoader loader) {
        onLoaderLoaded(loader);
    }

    @Override
    void onLoaderFailed(AdLoader loader) {
        if (isFinished()) {
            return;
        }
        lastFailedLoader = loader;
        if (decided) {
            if (loader == winner) {
                // S2S 竞胜后没有拿到广告
                finishFailed(loader);
            }
            return;
        }
        pending.remove(loader);
        candidates.remove(loader);
        checkAllReturned();
    }

    private void checkAllReturned() {
        if (pending.isEmpty()) {
            // decide() is posted so it runs after the current callback unwinds. If this fires more
            // than once, or the deadline also fires, decided stops the second run.
            HandlerUtils.postToMain(this::decide);
        }
    }

    /**
     * 比价：ecpm 最高者竞胜，其余竞败
     */
    private void decide() {
        if (decided || isFinished()) {
            return;
        }
        decided = true;
        HandlerUtils.removeMainCallbacks(deadlineTask);
        // Loaders still pending at the deadline are stopped and take no part in the comparison.
        for (AdLoader loader : pending) {
            loader.stopWaiting();
        }
        pending.clear();

        if (candidates.isEmpty()) {
            finishFailed(lastFailedLoader);
            return;
        }
        // Candidates are sorted by ecpm, highest first, and ties keep their arrival order.
        // Example: ecpm 8, 30 and 12.5 give the order 30, 12.5, 8, so 12.5 is passed to the winner
        // as second price.
        Collections.sort(candidates, (a, b) -> Double.compare(b.getEcpmByProperty(), a.getEcpmByProperty()));
        winner = candidates.get(0);
        AdLoader second = candidates.size() > 1 ? candidates.get(1) : null;
        LogUtils.logi(TAG, config.getPosition() + " bidding winner " + winner + ", candidates " + candidates);

        winner.biddingECPMWin(second);
        for (int i = 1; i < candidates.size(); i++) {
            AdLoader loser = candidates.get(i);
            // In caching groups, a loser that already holds an ad goes to the pool and is not
            // reported as a loss.
            if (fillCache && loser.isLoaded() && loser.isSupportCache()) {
                fillCache(loser);
            } else {
                loser.stopWaiting();
                loser.biddingECPMLoss(winner);
            }
        }

        // A priced-only winner has no ad yet. The group stays unfinished until that winner reports
        // back through onLoaderLoaded or onLoaderFailed.
        if (winner.isPricedOnly()) {
            winner.loadAfterS2SWin();
        } else {
            finishSucceed(winner);
        }
    }
}
