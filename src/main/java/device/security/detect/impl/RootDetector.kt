package device.security.detect.impl

import android.os.Build
import java.io.File

/**
 * Root检测
 */
object RootDetector {

    /**
     * Finding any one of these files counts as rooted. The APK path is checked the same way as the
     * binaries.
     */
    private val SU_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su",
        "/system/app/Superuser.apk"
    )

    object Checker {
        /**
         * 系统用测试签名编译，或存在su程序，视为已root
         */
        val isRooted: Boolean
            get() {
                // This is computed on every read and never cached. A null TAGS falls through to
                // the file checks.
                val tags = Build.TAGS
                if (tags != null && tags.contains("test-keys")) {
                    return true
                }
                return SU_PATHS.any { File(it).exists() }
            }
    }
}
