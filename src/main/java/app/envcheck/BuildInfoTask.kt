package app.envcheck

import app.crypto.CipherHelper
import app.log.LogUtil
import app.login.LoginAbnormalReporter
import com.telvilia.vgo.MyApplication

/**
 * 构建基础信息并加密，结束后（无论成败）回调所有累积的等待方。
 */
class BuildInfoTask(
    private val application: MyApplication
) {
    suspend fun run() {
        var clear: String? = null
        try {
            try {
                val info = AsInfoUtils.buildInfo(application)
                AsInfoUtils.info = info
                AsInfoUtils.asInfoId = CipherHelper.encryptObject(info)
                // This is what waiting callbacks receive. It stays null if buildInfo or encryption
                // throws.
                clear = AsInfoUtils.asInfoId
                val encrypted = AsInfoUtils.asInfoId
                if (encrypted == null || encrypted.length == 0) {
                    LoginAbnormalReporter.reportAbnormal("4", null, "encrypt returned empty")
                }
                val id = AsInfoUtils.asInfoId
                val length = id?.length
                LogUtil.info("ASUtils", "buildInfoAsync have init. length: $length, info: ${AsInfoUtils.info}")
            } catch (e: Exception) {
                LogUtil.logErrorWithTrace("ASUtils", "buildInfoAsync failed", e)
                val currentInfo = AsInfoUtils.info
                // Info is stored before encryption, so a failure during encryption alone skips the
                // "2" report.
                if (currentInfo == null) {
                    LoginAbnormalReporter.reportAbnormal(
                        "2",
                        null, e.message
                    )
                }
            }
        } finally {
            // The list is copied and cleared under the lock, and the callbacks run outside it. A
            // callback therefore never runs while the lock is held.
            val drain =
                synchronized(
                    AsInfoUtils.callbackLock,
                ) {
                    // The copy lets the list be cleared safely. Callbacks added after the clear
                    // are not called here.
                    val drained = AsInfoUtils.pendingCallbacks.toList()
                    AsInfoUtils.pendingCallbacks.clear()
                    drained
                }
            // Each callback receives the same id, or null on failure.
            for (callback in drain) {
                callback(clear)
            }
            // 无论构建成功与否都复位构建标志。
            AsInfoUtils.buildingInfo.set(false)
        }
    }
}
