package device.security.detect.impl

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

/**
 * 无障碍服务是否在用：有已启用的无障碍服务（总开关由调用方WCUtils查看）
 */
object AccessibilityChecker {

    @JvmStatic
    fun isRunning(context: Context): Boolean {
        // Null and empty both mean no service is enabled. Only presence is checked, not which
        // service.
        val services = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return !TextUtils.isEmpty(services)
    }
}
