/*
 * Collects behavior events into a process-wide list and turns them into an encrypted package.
 * trackBehaviors builds the package on a GlobalScope coroutine and uploads it, while getTraceInfo
 * returns the same package to be sent with another request. A package holds the event JSON,
 * Deflate-compressed and AES-encrypted with the held key, next to the RSA-encrypted trace uuid.
 * Until one upload succeeds, each upload also carries the RSA-encrypted AES key, and each package
 * resends the whole list. tracingEnabled must be set true before anything is built.
 */
package app.trace

import android.os.Build
import android.util.Base64
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.appbase.repository.trace.proto.TraceBehavior
import com.telvilia.appbase.repository.trace.proto.TraceBehaviorRequest
import com.telvilia.appbase.repository.trace.proto.UploadSecretKeyEntity
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import crypto.AesKeyHolder
import app.result.LazyFactory
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler as PermissionUtils
import tracing.TraceRepository
import app.util2.AppUtils
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.Deflater
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UserBehaviorTrace {
    private const val TAG = "UserBehaviorTraceComponent"

    var round = 0
    /**
     * Random long as a decimal string, made once on first use and shared by every event, package
     * and key upload of this process.
     */
    private val traceUuid by LazyFactory.atomicLazy {
        SecureRandom().nextLong().toString()
    }
    @JvmField
    var startTime = 0L
    /**
     * Only ever added to here, under its own lock in buildUploadPackage.
     */
    val behaviorList = ArrayList<TraceBehavior>()
    /**
     * Set after the first successful upload; it stops the key being resent and switches packages
     * to new events only.
     */
    var secretKeyUploaded = false
    var tracingEnabled = false
    var joinRoomCount = 0
    var launchMainCount = 0

    private suspend fun uploadTraceBehavior(behaviorPackage: String) {
        // The key package goes out with every upload until one succeeds.
        val secretKeyPackage = if (secretKeyUploaded) {
            null
        } else {
            val secretKey = Base64.encodeToString(AesKeyHolder.key.value.encoded, Base64.NO_WRAP)
            val uploadSecretKeyEntity = UploadSecretKeyEntity(
                aesKey = secretKey,
                uuid = traceUuid,
            )
            Gson().toJson(uploadSecretKeyEntity)!!.encodeRSA().also {
                LogUtil.debug(TAG, "encrypt secretKeyPackage: $it")
            }
        }
        a_2.n("upload BehaviorPackage: ", behaviorPackage, ", secretKeyPackage: ", secretKeyPackage, TAG)
        // If getUserEnv gives null, no userEnv is sent and the behavior package is not attached.
        val request = BaseRequest(
            TraceBehaviorRequest(secretKeyPackage = secretKeyPackage),
            userEnv = UserEnvProvider.getUserEnv()?.copy(behaviorPackage = behaviorPackage),
        )
        when (val result = TraceRepository.traceBehavior(request)) {
            is ApiSuccess<*> -> {
                secretKeyUploaded = true
                i_2.p(result, "uploadTraceBehavior success: ", TAG)
            }

            else -> {
                a_2.l(result, "uploadTraceBehavior failed: ", TAG)
            }
        }
    }

    /** The trace package sent along with a request for [behavior] (see buildUploadPackage). */
    fun getTraceInfo(behavior: EventName): String? = buildUploadPackage(behavior)

    /**
     * Fire-and-forget: a null package (tracing off or a repeated event) skips the upload.
     */
    fun trackBehaviors(vararg behaviors: EventName) {
        GlobalScope.launch {
            val pack = buildUploadPackage(*behaviors)
            if (pack != null) {
                uploadTraceBehavior(pack)
            }
        }
    }

    fun buildUploadPackage(vararg behaviors: EventName): String? {
        // 如果没有开启追踪
        if (!tracingEnabled) {
            return null
        }

        //重复出现的事件，比如进入房间，只上传一次就好
        if (behaviors.contains(EventName.JoinRoom)) {
            // A second JoinRoom turns tracing off entirely, so every later call returns null.
            if (joinRoomCount >= 1) {
                tracingEnabled = false
                return null
            } else {
                joinRoomCount++
            }
        } else if (behaviors.contains(EventName.LaunchMainHomePage)) {
            // A second LaunchMainHomePage drops only this call; tracing stays on.
            if (launchMainCount >= 1) {
                return null
            } else {
                launchMainCount++
            }
        }

        // Built only for the debug log below.
        var typeName = "behavior:"
        val eventList = behaviors.map { behavior ->
            typeName += "${behavior.typeId} "
            a_2.m("Trigger behavior: ", behavior.name, TAG)
            val params = behavior.param?.let { Gson().toJson(it) }
            // 是否已授予图片/存储权限
            val permissions = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf("android.permission.READ_MEDIA_IMAGES")
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
            // Timestamp example: startTime 1000 and now 4500 give 3500; LaunchLoginHomePage always
            // gets 0.
            TraceBehavior(
                traceUuid,
                behavior.typeId,
                // 如果是第一次进入应用
                if (behavior.name == "LaunchLoginHomePage") 0L else System.currentTimeMillis() - startTime,
                round,
                PermissionUtils.hasPermissions(AppUtils.appContext, *permissions),
                params,
            )
        }
        LogUtil.debug("behaviorType", typeName)
        val behaviorJson = synchronized(behaviorList) {
            // An event matching an existing type, round and timestamp is not added, yet it stays
            // in eventList and can still be sent below.
            eventList.forEach { newItem ->
                val isDuplicate = behaviorList.any { existingItem ->
                    newItem.type == existingItem.type &&
                        newItem.round == existingItem.round &&
                        newItem.timestamp == existingItem.timestamp
                }
                if (!isDuplicate) {
                    behaviorList.add(newItem)
                }
            }
            // 根据状态判断发送的内容，如果密钥还未上传或者需要紧急上传，发全部的行为列表，否则只发新的行为列表
            val emergencyUpload = behaviors.firstOrNull { behavior -> behavior.isUrgent }
            // Before the key is uploaded, or when any event here is urgent, the whole accumulated
            // list is sent; otherwise only this call's events.
            if (!secretKeyUploaded || emergencyUpload != null) {
                val gson = Gson()
                gson.toJson(behaviorList)
            } else {
                val gson = Gson()
                gson.toJson(eventList)
            }
        }
        LogUtil.debug(TAG, "behaviorJson: $behaviorJson")
        // Compression runs before encryption.
        val cipherText = behaviorJson.compress()
            .encodeAESEncrypt(AesKeyHolder.key.value, AesKeyHolder.iv)
        val uuid = traceUuid.encodeRSA()
        LogUtil.debug(TAG, "traceUuid: $traceUuid")
        // The package is a JSON object with uuId and param.
        val package1 = mutableMapOf(
            Pair("uuId", uuid),
            Pair("param", cipherText),
        ).let {
            Gson().toJson(it)
        }
        a_2.m("upload Package: ", package1, TAG)
        return package1
    }

    // Deflate 压缩后 Base64 编码
    private fun String.compress(): String {
        // Level 9 is maximum compression; the loop drains output 256 bytes at a time until the
        // deflater reports finished.
        val deflater = Deflater(9)
        deflater.setInput(toByteArray(Charsets.UTF_8))
        deflater.finish()
        val buffer = ByteArray(256)
        val outputStream = ByteArrayOutputStream(256)
        while (!deflater.finished()) {
            outputStream.write(buffer, 0, deflater.deflate(buffer))
        }
        // end releases the deflater's native memory.
        deflater.end()
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }

    // AES 加密后 Base64 编码
    private fun String.encodeAESEncrypt(key: SecretKey, iv: ByteArray): String {
        // CBC with the holder's IV; this Base64 uses DEFAULT, which inserts line breaks, unlike
        // NO_WRAP elsewhere.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    // 用公钥 RSA 加密后 Base64 编码
    private fun String.encodeRSA(): String {
        // With PKCS1 padding the input must be at most the key size minus 11 bytes, so longer
        // strings make doFinal throw.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, b_2.h())
        return Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
