/*
 * Builds a debug page of switches for log categories and keeps the switched-on categories as a set
 * of enum names in a named SPUtils store. Each toggle rewrites that set and passes the parsed
 * result to LogConfigManager as its disabled configs. getSelectedConfigs is the shared reader and
 * seeds three default categories on first use. The constructor does nothing, and the page appears
 * only when showDebugPage is called.
 */
package com.obraren.sceneadsdk.debug;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.debugtools.DebugPageManager;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogConfigManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    /**
     * Both names are decoded at runtime. The writer in onChangeValue and the reader in
     * getSelectedConfigs rely on the same pair.
     */
    private static final String PREFS_NAME = StringDecoder.decode("bHVpenp0aWJ2cHVydXN0YHRpcXZ0eGhufXNs");
    private static final String KEY_CONFIGS = StringDecoder.decode("aH93dHl2aX54cG9ucHV+cGx9d24=");

    public ADLogPageDebug(Activity activity) {
    }



    /**
     * Wraps one LogConfigE in a clickable switch whose title shows the enum name and its
     * description on two lines.
     */
    private DebugModelItem createConfigItem(final LogConfigE config) {
        return new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // The switch starts on when the manager does not treat the category as enabled.
                // This matches the stored set, whose names are handed on as disabled configs.
                return !LogConfigManager.getInstance().matchesEnabledConfig(config.getValue());
            }

            @Override
            public void onChangeValue(Context context, boolean openSwitch) {
                // Edits a copy of the stored set, starting empty when none is stored. Example:
                // turning AD_LOAD on with {USER_TAG} stored writes {USER_TAG, AD_LOAD}.
                Set<String> configSets = SPUtils.getInstance(PREFS_NAME).getStringSet(KEY_CONFIGS, null);
                if (configSets == null) {
                    configSets = new HashSet<>();
                }
                HashSet<String> newSets = new HashSet<>(configSets);
                if (openSwitch) {
                    newSets.add(config.name());
                } else {
                    newSets.remove(config.name());
                }
                // The true flag makes SPUtils commit synchronously, so the re-read through
                // getSelectedConfigs on the next step sees the new set.
                SPUtils.getInstance(PREFS_NAME).put(KEY_CONFIGS, newSets, true);

                // Re-reads the store instead of using newSets, so the manager receives only names
                // that parse to LogConfigE.
                LogConfigManager.getInstance().setDisabledConfigs(getSelectedConfigs());
            }

            @Override
            public String showTitle() {
                return config.name() + "\n" + config.getDesc();
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }

    /**
     * Maps each stored name to LogConfigE and returns the valid ones as an array in the set's
     * iteration order, which a HashSet does not fix.
     */
    public static LogConfigE[] getSelectedConfigs() {
        Set<String> configSets = SPUtils.getInstance(PREFS_NAME).getStringSet(KEY_CONFIGS, null);
        // When nothing is stored, USER_TAG, AD_LOAD and AD_SOURCE are saved as the initial set, so
        // later reads and the switches see them.
        if (configSets == null) {
            configSets = new HashSet<>();
            configSets.add(LogConfigE.USER_TAG.name());
            configSets.add(LogConfigE.AD_LOAD.name());
            configSets.add(LogConfigE.AD_SOURCE.name());

            // 默认分组（通用日志开关）
            SPUtils.getInstance(PREFS_NAME).put(KEY_CONFIGS, configSets, true);
        }

        List<LogConfigE> selectConfigs = new ArrayList<>();
        for (String config : configSets) {
            LogConfigE logConfig = null;
            // A stored name that matches no enum constant throws IllegalArgumentException and is
            // skipped, so one bad entry does not fail the whole read.
            try {
                logConfig = LogConfigE.valueOf(config);
            } catch (IllegalArgumentException e) {
            }
            if (logConfig != null) {
                selectConfigs.add(logConfig);
            }
        }

        return selectConfigs.toArray(new LogConfigE[0]);
    }

    /**
     * Fourteen categories get switches, in this fixed order, on a page titled by a runtime-decoded
     * string. The page is built from Utils.getApp() rather than an Activity.
     */
    void showDebugPage() {
        DebugPageManager.getInstance(Utils.getApp())
                .appendDebugModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode("y6aT04qk0JKw0J2T1Iq20LaF"))
                        .appendItem(createConfigItem(LogConfigE.USER_TAG))
                        .appendItem(createConfigItem(LogConfigE.AD_LOAD))
                        .appendItem(createConfigItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createConfigItem(LogConfigE.AD_SOURCE))
                        .appendItem(createConfigItem(LogConfigE.NET_REQUEST))
                        .appendItem(createConfigItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createConfigItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createConfigItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createConfigItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createConfigItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createConfigItem(LogConfigE.PUSH))
                        .appendItem(createConfigItem(LogConfigE.BEHAVIOR))
                        .appendItem(createConfigItem(LogConfigE.PLUGIN))
                        .appendItem(createConfigItem(LogConfigE.AD_LOADER_INTERCEPT))
                ).show();
    }
}
