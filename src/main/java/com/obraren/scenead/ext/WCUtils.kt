/*
 * Inspects the device environment and reports each risk signal as a separate Boolean:
 * accessibility services from non-system apps, emulator traits, an Xposed bridge, root, SIM
 * readiness, AC or USB charging, USB debugging and an active VPN. The methods share no state, so
 * callers may query them in any order, and each call reads the system afresh. Some checks delegate
 * to AccessibilityChecker, EmulatorSignatures, RootDetector and the utilcode helpers. The rest
 * query Android system services, settings and files directly.
 */
package com.obraren.scenead.ext

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.obraren.sceneadsdk.base.utils.log.LogUtils

import device.security.detect.impl.AccessibilityChecker
import device.security.detect.impl.EmulatorSignatures
import device.security.detect.impl.RootDetector

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field

object WCUtils {
    /**
     * 无障碍服务
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // Fast path: returns true as soon as the accessibility manager reports enabled and
        // AccessibilityChecker.isRunning agrees; otherwise the enabled-service list below decides.
        val systemManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isEnabled = systemManager.isEnabled
        val isUsedAccessibility = AccessibilityChecker.isRunning(context)

        if (isEnabled && isUsedAccessibility) {
            return true
        }

        var hasProblem = false
        var mAccessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Only services registered with generic feedback are listed, so services of other feedback
        // types are not examined here.
        val serviceInfos = mAccessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_GENERIC
        )
        if (serviceInfos.size > 0) {
            try {
                for (serviceInfo in serviceInfos) {
                    // Service ids have the form package/class, so "com.example.app/.MyService"
                    // gives the package "com.example.app", the text before the first slash.
                    val runningServiceName = serviceInfo.id //获取正在运行的服务（应用）
                    if (!TextUtils.isEmpty(runningServiceName)
                        && runningServiceName.contains("/")
                    ) {
                        val index = runningServiceName.indexOf("/")
                        // index > 0 rejects an id that starts with a slash, which would give an
                        // empty package name.
                        if (index > 0 && index < runningServiceName.length) {
                            val packageName = runningServiceName.substring(0, index)
                            LogUtils.logi("SceneAdExt", "手机有应用开启无障碍，包名：${packageName}")
                            val appSystem = AppUtils.isAppSystem(packageName)
                            // The first non-system package ends the scan with true, while system
                            // packages are logged and skipped. An empty list or an all-system list
                            // returns false. An exception ends the loop silently and keeps
                            // whatever result had been reached.
                            if (!appSystem) {
                                LogUtils.logi("SceneAdExt", "以上应用并非系统应用，有问题")
                                hasProblem = true
                                break
                            } else {
                                LogUtils.logi("SceneAdExt", "以上应用是系统应用，跳过")
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
        return hasProblem
    }

    /**
     * Runs its checks in a fixed order, from the library call to file, telephony and property
     * lookups, and returns true at the first match. It returns false only when no check matches.
     */
    fun isPhoneEmulator(context: Context): Boolean {
        if (DeviceUtils.isEmulator()) {
            return true;
        }

        val signatures = EmulatorSignatures.signatures

        // 检查常见模拟器文件
        if (signatures.emulatorFiles.any { File(it).exists() }) {
            return true
        }

        // 读取TTY驱动
        val tty = File("/proc/tty/drivers")
        if (tty.exists() && tty.canRead()) {
            // Only one read of up to 1024 bytes is searched. If opening or reading fails, the
            // buffer stays zero-filled and the markers are searched in that instead.
            val data = ByteArray(1024)
            try {
                val inputStream = FileInputStream(tty)
                inputStream.read(data);
                inputStream.close();
            } catch (exception: Exception) {
                exception.printStackTrace();
            }

            val driverData = String(data)
            val hasDriverMarker = signatures.ttyDriverMarkers.any {
                driverData.contains(it)
            }
            if (hasDriverMarker) {
                return true
            }
        }

        // 检查其他常见模拟器文件
        if (signatures.otherEmulatorFiles.any { File(it).exists() }) {
            return true
        }

        // 检查电话号码
        val phoneNumber = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number
        } catch (e: Exception) {
            null
        }
        // A telephony value that can't be read becomes null, and a non-null entry never equals
        // null. The device id and IMSI checks below follow the same pattern.
        if (signatures.phoneNumbers.any { it.equals(phoneNumber, ignoreCase = true) }) {
            return true
        }

        // 检查设备ID
        val deviceId = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
        } catch (e: Exception) {
            null
        }
        if (signatures.deviceIds.any { it.equals(deviceId, ignoreCase = true) }) {
            return true
        }

        // 检查IMSI
        val subscriberId = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
        } catch (e: Exception) {
            null
        }
        if (signatures.subscriberIds.any { it.equals(subscriberId, ignoreCase = true) }) {
            return true
        }

        // 检查Build属性及基带版本
        val baseband: String? = try {
            // SystemProperties is reached by reflection. Any Throwable, including a missing class
            // or method, leaves baseband null.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val get = systemPropertiesClass.getMethod("get", String::class.java)
            get.invoke(null, "gsm.version.baseband") as String?
        } catch (e: Throwable) {
            null
        }
        // A missing or empty baseband counts as an emulator only where a phone radio is reported,
        // so devices without a radio, such as Wi-Fi-only tablets, don't match here.
        val buildInfoEmulator = Build.BOARD == "unknown" ||
                Build.BRAND == "generic" ||
                Build.DEVICE == "generic" ||
                Build.MODEL == "sdk" ||
                Build.PRODUCT == "sdk" ||
                Build.HARDWARE == "goldfish" ||
                (TextUtils.isEmpty(baseband) &&
                        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE)
        if (buildInfoEmulator) {
            return true
        }

        // 检查运营商
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName = telephonyManager.networkOperatorName
        // The name is lowercased before comparing, so "Android" and "ANDROID" also match, while an
        // empty name does not.
        if (operatorName != null && operatorName.lowercase() == "android") {
            return true
        }

        // 使用反射获取硬件属性
        val hardware: String? = try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            getMethod.invoke(null, "ro.hardware") as String?
        } catch (e: Exception) {
            null
        }

        // A null or empty ro.hardware gives false. Otherwise the lowercased value must equal one
        // list entry exactly, so "VBOX86" matches but "vbox86_p" does not.
        return if (!hardware.isNullOrEmpty()) {
            val lowerCaseHardware = hardware.lowercase()
            lowerCaseHardware in listOf(
                "cancro",
                "vbox86",
                "nox",
                "ttvm",
                "vbox",
                "intel",
                "android_x86"
            )
        } else {
            false
        }
    }

    fun isXposedExist(): Boolean {
        // Starts true and is cleared by any exception. True therefore means the bridge class
        // loaded through the system class loader, its disableHooks field was found, and the field
        // was set.
        var exists = true
        try {
            val bridgeClass =
                ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge")
            val disableHooks: Field = bridgeClass.getDeclaredField("disableHooks")
            disableHooks.setAccessible(true)
            // Side effect: when the field exists, its static value is set to true, and it stays
            // that way after this method returns.
            disableHooks.set(null, true)
        } catch (e: Exception) {
            exists = false
            e.printStackTrace()
        }

        return exists
    }

    /**
     * 是否root
     * @return true done；false not
     */
    fun isRoot(): Boolean {
        return RootDetector.Checker.isRooted
    }

    /**
     * sim卡是否准备好
     */
    fun isSimCardReady(): Boolean {
        return PhoneUtils.isSimCardReady()
    }

    /**
     * 是否是USB或交流充电状态
     */
    fun isUSBCharged(context: Context): Boolean {
        // Passing a null receiver registers nothing and returns the sticky battery intent, or null
        // if there is none; a null intent maps to -1 below.
        val intent = context.registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1

        // Only AC and USB count. Wireless charging, or -1 for an unplugged or unknown state, gives
        // false.
        return BatteryManager.BATTERY_PLUGGED_AC == plugged || BatteryManager.BATTERY_PLUGGED_USB == plugged
    }

    /**
     * 是否开启usb调试
     * @return true done；false not
     */
    fun isUSBDebugSetting(context: Context): Boolean {
        // Reads the adb setting with a default of 0, so a missing setting counts as disabled and
        // any nonzero value counts as enabled.
        return Settings.Secure.getInt(
            context.getContentResolver(),
            Settings.Global.ADB_ENABLED, 0
        ) != 0
    }

    /**
     * 是否开启vpn
     */
    fun isVpnConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = cm.getAllNetworks()
        // Each current network is checked in turn; an empty list gives false.
        for (network in networks) {
            val networkCapabilities = cm.getNetworkCapabilities(network)
            // A network counts as a VPN only if it carries VPN transport and lacks NOT_VPN. Null
            // capabilities, such as for a network that went away after getAllNetworks, are
            // skipped.
            if (networkCapabilities != null && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN
                ) && !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                return true
            }
        }
        return false
    }
}
