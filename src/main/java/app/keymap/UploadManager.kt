/*
 * Uploads files and log files to a fixed OSS bucket and asks OSS to call the app server back once
 * each object is stored. The public entry points build a PutObjectRequest with a generated object
 * key. uploadRequest then creates the shared OSSClient if needed and attaches a Base64 callback
 * header plus custom x: variables. It picks the user or log credential provider by upload source
 * and starts an asynchronous put, whose result reaches the caller's UploadFileCallback through
 * CallbackHandler. ossClient, endpoint, uploading and mainHandler are process-wide state held on
 * this object.
 */
package app.keymap

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.config.UrlConfig
import app.hostconfig.HostReplaceInterceptor
import app.torlelio.FastestOssHostSelector
import app.log.LogUtil
import app.login.LocalUserRepository
import app.ui.callbacks.CallbackHandler
import app.util2.AppUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.telvilia.appbase.repository.upload.UploadRepository.UploadFileCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

object UploadManager {
    private const val TAG = "UploadRepository"

    /**
     * 上传callback设置
     */
    private object UploadFileCallbackParam {

        // 上传至阿里云后，阿里云回调服务器的地址
        fun getCallbackUrl(): String =
            HostReplaceInterceptor.getInstance().replaceHost(UrlConfig.cUploadCallback)

        // 上传至阿里云后，阿里云回调服务器携带的参数（替换过程中会把文件的参数放进去）
        const val CALLBACK_BODY = "bucket=\${bucket}&filename=\${object}&etag=\${etag}&size=\${size}&mimeType=\${mimeType}&height=\${imageInfo.height}&width=\${imageInfo.width}&format=\${imageInfo.format}&userId=\${x:userId}&phone=\${x:phone}&system=\${x:system}&sourceType=\${x:sourceType}&deviceIdsJson=\${x:deviceIdsJson}&feedbackId=\${x:feedbackId}&extraData=\${x:extraData}"

        // 自定义回调变量的格式：
        const val X_USER_ID = "x:userId"
        /**
         * uploadRequest always sets phone and system to fixed values; X_USER_ID is omitted when no
         * user is logged in.
         */
        const val X_PHONE = "x:phone"
        const val X_SYSTEM = "x:system"
        const val X_SOURCE_TYPE = "x:sourceType"

        /**
         * Set only for sources 99 and 8, as a JSON array of the non-empty device ids from
         * getDeviceIds.
         */
        const val X_DEVICE_IDS_JSON = "x:deviceIdsJson"
        /**
         * Set only for source 99, and only when extraData is not blank.
         */
        const val X_FEEDBACK_ID = "x:feedbackId"

        /**
         * Set only for source 7, where extraData is passed through without a blank check.
         */
        const val X_EXTRA_DATA = "x:extraData"

    }

    private const val BUCKET_NAME = "vgo-user-ae"

    /**
     * Created on the first upload by initOssHandler and then reused; stays null if creation threw,
     * so the next upload tries again.
     */
    private var ossClient: OSSClient? = null

    /**
     * Both providers share the one client; uploadRequest swaps between them before each put, using
     * user tokens for ordinary sources and guest tokens for sources 99 and 8.
     */
    private val userCredentialProvider: UploadCredentialProvider = UploadCredentialProvider(1)
    private val logCredentialProvider: UploadCredentialProvider = UploadCredentialProvider(0)

    /**
     * 获取设备列表
     */
    private fun getDeviceIds(): ArrayList<String> {
        // Collects the six user-env ids in a fixed order, skipping empty ones; returns an empty
        // list when no user env is available.
        val deviceList = ArrayList<String>()
        UserEnvProvider.getUserEnv()?.let {
            if (it.vdid.isNotEmpty()) {
                deviceList.add(it.vdid)
            }
            if (it.void.isNotEmpty()) {
                deviceList.add(it.void)
            }
            if (it.viid.isNotEmpty()) {
                deviceList.add(it.viid)
            }
            if (it.vaid.isNotEmpty()) {
                deviceList.add(it.vaid)
            }
            if (it.vwid.isNotEmpty()) {
                deviceList.add(it.vwid)
            }
            if (it.vpid.isNotEmpty()) {
                deviceList.add(it.vpid)
            }
        }
        return deviceList
    }

    private fun initOssHandler() {
        // Double-checked init: the unlocked read skips locking once a client exists, and the null
        // check inside the lock stops two first callers from both building one.
        if (ossClient != null) {
            return
        }
        synchronized(UploadManager::class.java) {
            if (ossClient == null) {
                initOssClient()
            }
            mainHandler = Handler(Looper.getMainLooper())
        }
    }

    private fun createFileName(filePath: String): String {
        // A missing uid falls back to 0, so all logged-out uploads share the folder derived from
        // the hash of "0".
        val uid = LocalUserRepository.getCurrentUid() ?: run {
            LogUtil.warn(TAG, "createFileName current login user uid is null. use 0 as default")
            0L
        }
        // The first 8 hex chars of the uid's MD5 form a per-user folder; for example, a hash
        // starting "1a2b3c4d" gives "1a2b3c4d/".
        val fileNameUid = AppUtils.md5Hex(uid.toString()).substring(0, 8) + "/"
        // Reversing the millisecond clock puts the fastest-changing digits first; for example,
        // 12345 becomes "54321".
        val fileNameDate = System.currentTimeMillis().toString().reversed()
        // Takes the text after the last '.' anywhere in the string, not only in the last path
        // segment; with no dot, the extension is "file".
        val fileNamePosition = filePath.lastIndexOf(".").let {
            when (it) {
                -1 -> {
                    null
                }

                else -> {
                    filePath.substring(it + ".".length)
                }
            }
        } ?: "file"
        // Extensions are capped at 8 chars; for example, "/x/a.jpeg" with the values above gives
        // "1a2b3c4d/54321.jpeg".
        val fileNameLimitEx = if (fileNamePosition.length > 8) {
            fileNamePosition.substring(0, 8)
        } else {
            fileNamePosition
        }
        val fileNameResult = "$fileNameUid$fileNameDate.$fileNameLimitEx"
        LogUtil.info(TAG, "createFileName file name result:$fileNameResult")
        return fileNameResult
    }

    private var endpoint: String? = null

    private fun initOssClient() {
        try {
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2
            val ossHostSelector = FastestOssHostSelector()
            // The endpoint comes from FastestOssHostSelector and is kept in endpoint for logging;
            // the client starts out with the user credential provider.
            endpoint = ossHostSelector.endpointUrl
            ossClient = OSSClient(AppUtils.appContext, endpoint, userCredentialProvider)
            LogUtil.info(TAG, "init OSSClient success. endpoint: $endpoint")
        } catch (e: Exception) {
            LogUtil.error(TAG, "init CustomOSSAuthCredentialsProvider failed:${e.message} $endpoint")
        }
    }

    var mainHandler: Handler? = null
    /**
     * Guards uploadRequest: while this is true, further uploads are rejected with code 120012
     * instead of being queued.
     */
    var uploading = false

    /**
     * 通过 uri 上传文件
     */
    fun uploadUri(
        uri: Uri,
        uploadSource: Int,
        callback: UploadFileCallback
    ) {
        LogUtil.info(TAG, "uploadFile uri:$uri")
        // The key is derived from the full URI string, so its extension is whatever follows the
        // last dot in that string.
        val request = PutObjectRequest(
            BUCKET_NAME,
            createFileName(uri.toString()),
            uri
        )
        // Uri uploads never pass extraData, so sources 99 and 7 send no feedback id or extra data
        // by this route.
        uploadRequest(request, uploadSource, callback, null)
    }

    /** Uploads [uri]; [onDone] gets the file's URL, or null when the upload failed. */
    fun uploadUri(uri: Uri, uploadSource: Int, onDone: (String?) -> Unit) =
        uploadUri(uri, uploadSource, object : UploadFileCallback {
            override fun onSuccess(result: String) = onDone(result)
            // The error code and message are dropped, so onDone only sees null on failure.
            override fun onError2(code: Int, msg: String) = onDone(null)
        })

    private fun uploadRequest(
        request: PutObjectRequest,
        uploadSource: Int,
        callback: UploadFileCallback,
        extraData: String?
    ) {
        // Must run first so that ossClient exists before it is used below; if creation failed, the
        // caller gets error -1.
        initOssHandler()
        // Apply Callback args
        val callbackParam: MutableMap<String?, Any> = HashMap()
        // The callback URL is resolved through HostReplaceInterceptor on every upload, so the host
        // replacement in effect at call time applies.
        callbackParam["callbackUrl"] = UploadFileCallbackParam.getCallbackUrl()
        callbackParam["callbackBody"] = UploadFileCallbackParam.CALLBACK_BODY
        callbackParam["callbackSNI"] = true

        val callbackJSONObject = JSONObject(callbackParam)
        LogUtil.info(TAG, "[jsonObj] $callbackJSONObject [endPoint] $endpoint")
        // OSS expects the callback JSON Base64-encoded in the x-oss-callback header; NO_WRAP keeps
        // it on one line, as a header value requires.
        val callbackJSONString = Base64.encodeToString(
            callbackJSONObject.toString().toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )

        val header = ObjectMetadata()
        header.setHeader("x-oss-callback", callbackJSONString)
        // With this header, OSS refuses to store an object whose key already exists rather than
        // overwriting it.
        header.setHeader("x-oss-forbid-overwrite", "true")
        request.metadata = header
        // These values fill the ${x:...} placeholders in CALLBACK_BODY.
        val callbackVar: MutableMap<String, String?> = HashMap(4)
        callbackVar[UploadFileCallbackParam.X_PHONE] = "NoSpecial"
        callbackVar[UploadFileCallbackParam.X_SYSTEM] = "Android"
        LocalUserRepository.getCurrentUid()?.let {
            callbackVar[UploadFileCallbackParam.X_USER_ID] = it.toString()
        }
        callbackVar[UploadFileCallbackParam.X_SOURCE_TYPE] = uploadSource.toString()
        // Source-specific variables: 99 adds device ids and, if present, extraData as the feedback
        // id; 8 adds device ids only; 7 forwards extraData as is; other sources add none of these.
        if (uploadSource == 99) {
            val gson = Gson()
            callbackVar[UploadFileCallbackParam.X_DEVICE_IDS_JSON] = gson.toJson(getDeviceIds())
            if (!extraData.isNullOrBlank()) {
                callbackVar[UploadFileCallbackParam.X_FEEDBACK_ID] = extraData
            }
        } else if (uploadSource == 8) {
            val gson = Gson()
            callbackVar[UploadFileCallbackParam.X_DEVICE_IDS_JSON] = gson.toJson(getDeviceIds())
        }
        else if (uploadSource == 7) {
            callbackVar[UploadFileCallbackParam.X_EXTRA_DATA] = extraData
        }
        request.callbackVars = callbackVar

        ossClient?.let {
            // Checked only after the request is fully built; a rejected call returns without
            // touching the credential provider.
            if (uploading) {
                callback.onError2(120012, "null")
                return
            }
            uploading = true
            // The provider is swapped on the shared client right before the put, so the token used
            // matches this upload's source.
            if (uploadSource == 99 || uploadSource == 8) {
                ossClient?.updateCredentialProvider(logCredentialProvider)
            } else {
                ossClient?.updateCredentialProvider(userCredentialProvider)
            }
            // The put runs asynchronously and its outcome reaches callback through
            // CallbackHandler.
            it.asyncPutObject(request, CallbackHandler(12, callback))
        } ?: let {
            // Reached when initOssClient threw and left no client.
            LogUtil.error(TAG, "oss is null, hasn't init")
            callback.onError2(-1, "oss is null, hasn't init")
        }
    }

    fun uploadFile(
        filePath: String,
        uploadSource: Int,
        callback: UploadFileCallback,
        extraData: String?
    ) {
        LogUtil.info(TAG, "start upload file, filePath:$filePath, type: $uploadSource")
        // Path uploads pass extraData through, so this route can set the source 7 extra data or
        // the source 99 feedback id.
        val request = PutObjectRequest(
            BUCKET_NAME,
            createFileName(filePath),
            filePath
        )
        uploadRequest(request, uploadSource, callback, extraData)
    }

    fun uploadLogFile(
        filePath: String,
        callback: UploadFileCallback,
        extraData: String?
    ) {
        // Log keys use the raw uid, or 0 when logged out, directly in the file name rather than
        // hashed.
        val uid = LocalUserRepository.getCurrentUid() ?: run {
            LogUtil.warn(TAG, "createLogFileName current login user uid is null. use 0 as default")
            0L
        }
        // Locale.US keeps the date folder in ASCII digits whatever the device locale.
        val folderNameDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis())
        val folderNamePrefix = "00000000"
        // The key layout is 00000000log/<yyyy-MM-dd>/<name>-<uid>-xlog.<ext>; for example,
        // "/logs/dev42.xlog" with uid 7 becomes "00000000log/<date>/dev42-7-xlog.xlog".
        var key = "$folderNamePrefix" + "log/" + folderNameDate + "/"

        val fileNamePosition = filePath.lastIndexOf(".").let {
            when (it) {
                -1 -> {
                    null
                }

                else -> {
                    filePath.substring(it + ".".length)
                }
            }
        } ?: "file"
        val deviceId = kotlin.run {
            val mDeviceId = run {
                // The base name between the last '/' and the last '.' becomes the device id; with
                // no slash, or no dot after it, "unknown" is used.
                val startIndex = filePath.lastIndexOf("/")
                val endIndex = filePath.lastIndexOf(".")
                if (startIndex != -1 && endIndex > startIndex) {
                    filePath.substring(startIndex + "/".length, endIndex)
                } else {
                    null
                }
            } ?: "unknown"
            mDeviceId
        }
        key += deviceId
        key += "-" + uid + "-" + "xlog"
        key += ("." + fileNamePosition)

        LogUtil.info(TAG, "createLogFileName file name result:$key")

        val request = PutObjectRequest(BUCKET_NAME, key, filePath)
        // Log uploads always use source 99, so they run under guest credentials and carry device
        // ids plus any non-blank extraData as the feedback id.
        uploadRequest(request, 99, callback, extraData)
    }
}
