package com.obraren.scenead.ext

import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import com.blankj.utilcode.util.Utils
import com.obraren.sceneadsdk.base.utils.log.LogUtils
import java.io.IOException

/**
 * 分身（双开）检测：每个运行中的App实例都以同一个名字占用一个本地Socket。
 * 名字已被占用，说明同一App的另一份正在运行；先占到名字的一方在有实例来连接时得知。
 */
class VirtualApkCheckUtil private constructor() {

    private var serverSocket: LocalServerSocket? = null

    /**
     * 发现分身时回调onTwinsFound，可能回调多次；占到名字后不再重复检测
     */
    fun checkByCreateLocalServerSocket(onTwinsFound: () -> Unit) {
        // Every copy of the same package builds this same name, which is what makes a second copy
        // collide.
        val name = Utils.getApp().packageName + SOCKET_SUFFIX
        // Locked so two concurrent calls cannot both try to bind; once bound, later calls return
        // here at once.
        synchronized(this) {
            if (serverSocket != null) {
                return
            }
            try {
                serverSocket = LocalServerSocket(name)
            } catch (e: IOException) {
                // 占不到名字时，能连上才说明名字被另一实例占着；连不上则无法判断
                if (notifyHolder(name)) {
                    LogUtils.logi(TAG, "本地Socket已被占用：$name")
                    // Runs on the caller's thread while still holding the lock on this object.
                    onTwinsFound()
                } else {
                    LogUtils.logi(TAG, "本地Socket创建失败：" + e.message)
                }
                return
            }
        }
        // Read outside the lock; this class never resets serverSocket to null once it is set.
        val socket = serverSocket!!
        // Each accepted connection is another copy announcing itself; the loop ends only when
        // accept throws.
        val thread = Thread {
            while (true) {
                try {
                    // The connection is closed immediately, since only its arrival matters.
                    socket.accept().close()
                } catch (e: IOException) {
                    break
                }
                LogUtils.logi(TAG, "另一实例连接了本地Socket：$name")
                // Runs on the accept thread, once for every incoming connection.
                onTwinsFound()
            }
        }
        // Daemon, so the thread blocked in accept never keeps the JVM alive.
        thread.isDaemon = true
        thread.start()
    }

    /**
     * 连接占用者，让它也知道有分身；连上返回true
     */
    private fun notifyHolder(name: String): Boolean {
        val client = LocalSocket()
        return try {
            client.connect(LocalSocketAddress(name))
            true
        } catch (e: IOException) {
            false
        } finally {
            try {
                client.close()
            } catch (ignored: IOException) {
            }
        }
    }

    companion object {
        private const val TAG = "SceneAdExt"
        private const val SOCKET_SUFFIX = ".ext_twins_check"
        private val instance = VirtualApkCheckUtil()

        @JvmStatic
        fun getSingleInstance(): VirtualApkCheckUtil = instance
    }
}
