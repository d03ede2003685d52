package scenead.ext.risk.internal;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

/**
 * 记录用户播放过激励视频（风控上报时带上）
 */
public class RewardVideoTracker {

    private final SharedPreferenceHelper sp;

    public RewardVideoTracker(Context context) {
        sp = new SharedPreferenceHelper(context, "SceneAdExt_SP");
    }

    /**
     * @param finished 是否已播放完毕；展示时为false
     */
    public void markPlayed(boolean finished) {
        // Flags here only ever go to true. finished sets both played and finished.
        sp.putBoolean("ext_reward_video_played", true);
        if (finished) {
            sp.putBoolean("ext_reward_video_finished", true);
        }
    }
}
