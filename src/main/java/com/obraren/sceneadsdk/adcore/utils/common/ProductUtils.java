package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.device.AppInfoUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class ProductUtils {
    public static String CZWY_PRD_ID;
    public static String FINEVIDEO_PRD_ID;
    public static String QZX_PRD_ID;
    public static String SDH_PRD_ID;
    public static String JDD_PRD_ID;

    public static String sRewardUnit;
    private static String sAppName;

    public static final String KEY_REWARD_UNIT = StringDecoder.decode("");
    public static final String KEY_APP_NAME = StringDecoder.decode("");

    /**
     * 通过二级产品id 获取一级产品id
     */
    public static String getMainPrdid(String secondPrdId) {
        String mainPrdId = secondPrdId;
        if (!StringUtils.isTrimEmpty(secondPrdId)) {
            try {
                int intPrdId = Integer.parseInt(secondPrdId);
                if (14000 <= intPrdId && intPrdId <= 14499) {
                    mainPrdId = QZX_PRD_ID;
                } else if (15100 <= intPrdId && intPrdId <= 15999) {
                    mainPrdId = FINEVIDEO_PRD_ID;
                } else if (-1 <= intPrdId && intPrdId <= 1499) {
                    mainPrdId = CZWY_PRD_ID;
                } else if (15000 <= intPrdId && intPrdId <= 15099) {
                    mainPrdId = JDD_PRD_ID;
                } else if (17400 <= intPrdId && intPrdId <= 17499) {
                    mainPrdId = SDH_PRD_ID;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mainPrdId;
    }

    /**
     * 获取当前产品奖励单位
     *
     * @return 奖励单位
     */
    public static String getRewardUnit() {
        if (!TextUtils.isEmpty(sRewardUnit)) return sRewardUnit;
        String prdId = AdCoreHelper.getPrdId();
        String rewardUnit = StringDecoder.decode("");
        String config = AdCoreHelper.getConfig() != null ? AdCoreHelper.getConfig().getRewardUnit() : "";
        if (!TextUtils.isEmpty(config)) {
            rewardUnit = config;
        } else if (StringDecoder.decode("").equals(prdId)) {
            rewardUnit = StringDecoder.decode("");
        }
        sRewardUnit = rewardUnit;
        return rewardUnit;
    }

    /**
     * 当前产品id 是否在 14000~14499 范围内
     */
    public static boolean isQzx() {
        try {
            int prdId = Integer.valueOf(AdCoreHelper.getPrdId());
            int qzxMin = 14000;
            int qzxMax = 14499;
            return qzxMin <= prdId && prdId <= qzxMax;
        } catch (NumberFormatException e) {
        }
        return false;
    }

    public static String replaceAppName(Context context,String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return text;
        }

        if (TextUtils.isEmpty(sAppName)) {
            sAppName = AppInfoUtils.getAppName(context, context.getPackageName());
        }

        return text.replaceAll(KEY_APP_NAME, sAppName);
    }



    public static void replaceRewardUnit(TextView textView) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        if (text instanceof String) {
            String unit = getRewardUnit();
            textView.setText(text.toString().replaceAll(KEY_REWARD_UNIT, unit));
        }
    }

    public static String replaceRewardUnit(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String unit = getRewardUnit();
        return text.replaceAll(KEY_REWARD_UNIT, unit);
    }
}
