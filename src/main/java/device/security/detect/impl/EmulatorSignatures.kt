package device.security.detect.impl

/**
 * 模拟器特征：模拟器特有的文件、TTY驱动名，以及模拟器默认的电话号码、设备ID和IMSI
 */
class EmulatorSignatures private constructor(
    val emulatorFiles: List<String>,
    val ttyDriverMarkers: List<String>,
    val otherEmulatorFiles: List<String>,
    val phoneNumbers: List<String>,
    val deviceIds: List<String>,
    val subscriberIds: List<String>
) {
    /**
     * The private constructor means this is the only set of signatures there is.
     */
    companion object {
        /**
         * Phone numbers run 5554, 5556 … 5584 in steps of 2, giving 16 entries from 15555215554 to
         * 15555215584.
         */
        @JvmStatic
        val signatures = EmulatorSignatures(
            // Android官方模拟器（QEMU）
            emulatorFiles = listOf(
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace",
                "/system/bin/qemu-props",
                "/dev/socket/qemud",
                "/dev/qemu_pipe"
            ),
            ttyDriverMarkers = listOf("goldfish"),
            // Genymotion、逍遥、夜神、Andy等第三方模拟器
            otherEmulatorFiles = listOf(
                "/dev/socket/genyd",
                "/dev/socket/baseband_genyd",
                "/system/bin/microvirt-prop",
                "/system/lib/libdroid4x.so",
                "/system/bin/windroyed",
                "/system/bin/nox-prop",
                "/system/lib/libnoxspeedup.so",
                "/fstab.nox",
                "/init.nox.rc",
                "/ueventd.nox.rc",
                "/fstab.andy",
                "/ueventd.andy.rc"
            ),
            // 模拟器按端口号分配的默认号码
            phoneNumbers = (5554..5584 step 2).map { "1555521$it" },
            deviceIds = listOf("000000000000000", "e2239f6cd68b796a", "012345678912345"),
            subscriberIds = listOf("310260000000000")
        )
    }
}
