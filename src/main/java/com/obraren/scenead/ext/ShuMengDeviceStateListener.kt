package com.obraren.scenead.ext

/**
 * 数盟设备状态查询结果回调
 */
fun interface ShuMengDeviceStateListener {
    /**
     * @param isSuccess  是否查询成功
     * @param deviceType 设备类型，查询失败为-1
     * @param cheatType  作弊类型，查询失败为null
     */
    fun onDeviceStateResult(isSuccess: Boolean, deviceType: Int, cheatType: String?)
}
