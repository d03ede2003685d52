package com.obraren.scenead.ext

/**
 * 风控参数：风控开关与火山SDK的应用ID、License
 */
class RiskParams {
    /**
     * 风控默认开启，只有显式关闭才停用
     */
    private var riskEnabled = true

    /**
     * Both values stay null until the caller sets them; nothing here requires them.
     */
    var huoShanAppId: String? = null

    var huoShanLicense: String? = null

    fun isRiskEnabled(): Boolean = riskEnabled

    fun setRiskEnabled(riskEnabled: Boolean) {
        this.riskEnabled = riskEnabled
    }
}
