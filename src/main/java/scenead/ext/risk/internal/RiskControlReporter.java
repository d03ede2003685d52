package scenead.ext.risk.internal;

import android.content.Context;

import ext.risk.core.internal.ReportHelper;

/**
 * 广告侧的风控上报，与ReportHelper同一上报
 */
public class RiskControlReporter extends ReportHelper {

    /**
     * This adds nothing. Report contents, endpoint and saving of the answer are exactly those of
     * ReportHelper.
     */
    public RiskControlReporter(Context context) {
        super(context);
    }
}
