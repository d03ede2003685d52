package device.security.detect.impl

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

/**
 * 无障碍服务是否在用：系统无障碍总开关打开，且有已启用的无障碍服务
 */
object AccessibilityChecker {

    @JvmStatic
    fun isRunning(context: Context): Boolean {
        val enabled = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
        } catch (e: Exception) {
            false
        }
        if (!enabled) {
            return false
        }
        val services = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return !TextUtils.isEmpty(services)
    }
}
