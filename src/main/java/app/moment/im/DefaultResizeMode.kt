/*
 * Bundles many unrelated callback, factory and recovery interfaces into one class. The
 * constructor's type picks the behaviour only where it varies: onError logs only for type 1, and
 * create() makes a PooledEntry only for type 14. The instance methods cover IM login callbacks,
 * SoLoader recovery that re-unpacks backup sources, SQLite helper creation, Gson and pool object
 * construction, Picasso and Play services hooks, Facebook token masking, and gathering and
 * uploading log files. The companion object holds stateless moment-IM helpers. Its comment check
 * and its jump-error check both fall through to jumpToMomentImMsgList, which opens the link and
 * then reports an analytics event.
 */
package app.moment.im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.LoggingBehavior
import com.facebook.soloader.SoLoaderDSONotFoundError
import com.facebook.soloader.recovery.RecoveryStrategy
import com.facebook.soloader.SoSource
import com.facebook.soloader.BackupSoSource
import com.facebook.soloader.SoLoaderULError
import com.google.android.gms.common.api.internal.StatusExceptionMapper
import com.google.gson.internal.ObjectConstructor
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.moment.proto.CheckCommentExitsReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.module.family.ranking.FamilyRankingActivity
import com.telvilia.widget.widget.anim.WaveView
import com.telvilia.widget.widget.floatingview.IFloatingContentViewListener
import com.telvilia.widget.widget.floatingview.MagnetViewListener
import com.squareup.picasso.Picasso
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener
import analytics.Analytics
import scheduler.IoDispatcher
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util4.ErrorHandler
import app.util2.AppUtils
import app.util2.TimeUtils
import app.util2.RightRunnable
import app.log.LogUtil
import app.log.XlogHelper
import app.moment2.checkCommentExistsFunction
import app.deeplink.DeepLinkHelper
import app.floating.AvatarMagnetView
import app.ui.anim.WaveRunnable
import app.ui.dispatch3.AnalyticsEvent
import app.keymap.UploadManager
import app.chatroom.calculator.TaggedCallback
import app.security.AnalyticsBridge
import app.security.DateFormatter
import app.security.packFiles
import app.db.DatabaseConfig
import app.pool.PooledEntry
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * type is fixed at construction and read only by onError and create(); every other member ignores
 * it, so one instance can serve each of the other roles regardless of its value.
 */
class DefaultResizeMode(val type: Int) : V2TIMCallback, IFloatingContentViewListener,RecoveryStrategy ,
    Picasso.RequestTransformer, ClickListener, FactoryPools.Factory<Any>, ObjectConstructor<Any>, IUIKitCallBack,SupportSQLiteOpenHelper.Factory ,StatusExceptionMapper{
    /**
     * V2TIMCallback success only writes a log line under the IMBase tag, for every type value.
     */
    override fun onSuccess() {
        LogUtil.info("IMBase", "[IMLoginImpl] doForeground success")
    }
    /**
     * IUIKitCallBack success ignores data and does nothing.
     */
    override fun onSuccess(data: Any?) {
    }

    private fun ignoreEvent(code: Int, desc: String?) {}

    /**
     * 收集近三天的 imsdk xlog 与 agora 日志并上传
     */
    suspend fun uploadXlogLogs() {
        // Flushes pending xlog output synchronously first, so the files listed below include the
        // newest entries.
        com.tencent.mars.xlog.Log.appenderFlushSync(true)
        // The list starts with the xlog directory path itself, and matching log files are appended
        // after it.
        val todayFilePaths = java.util.ArrayList<String>()
        todayFilePaths.addAll(arrayOf(XlogHelper.getExternalXlogDir()))
        // Offsets 0, -1 and -2 passed to getCurrentTimeDay give three imsdk_C_ prefixes with the
        // .xlog suffix, covering today and the two days before.
        todayFilePaths += AppUtils.listFilesWithFilter(
            XlogHelper.getExternalLogDir(),
            "imsdk_C_${TimeUtils.getCurrentTimeDay(0)}",
            ".xlog",
            true
        )
        todayFilePaths += AppUtils.listFilesWithFilter(
            XlogHelper.getExternalLogDir(),
            "imsdk_C_${TimeUtils.getCurrentTimeDay(-1)}",
            ".xlog",
            true
        )
        todayFilePaths += AppUtils.listFilesWithFilter(
            XlogHelper.getExternalLogDir(),
            "imsdk_C_${TimeUtils.getCurrentTimeDay(-2)}",
            ".xlog",
            true
        )
        // Agora files are added only when the external files directory is available; a null
        // directory skips them and the upload still proceeds.
        AppUtils.appContext.getExternalFilesDir(null)?.absolutePath?.let {
            todayFilePaths += AppUtils.listFilesWithFilter(
                it,
                "agora",
                "",
                false
            )
        }
        // packFiles runs inside the block and the continuation resumes at once, so the coroutine
        // never actually suspends and the packing runs on the caller's dispatcher.
        val packedPath = suspendCoroutine<String?> { continuation ->
            continuation.resume(DateFormatter.packFiles(todayFilePaths))
        }
        // A null packed path means nothing is uploaded and the function returns quietly.
        packedPath?.let {
            UploadManager.uploadLogFile(
                it,
                TaggedCallback(20, null),
                null
            )
        }
    }

    /**
     * Only type 1 acts on the error: it hands a builder holding the prefix and code, along with
     * desc and the IMBase tag, to a helper. Every other type ignores the error.
     */
    override fun onError(code: Int, desc: String) {
        when (type) {
            1 -> {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.q(
                    StringBuilder("[IMLoginImpl] doForeground err = ").append(code).append(", desc = "),
                    desc,
                    "IMBase"
                )
            }

            else -> {}
        }
    }

    override fun recover(error: UnsatisfiedLinkError, sources: Array<SoSource>?): Boolean {
        // Only SoLoaderULErrors that are not SoLoaderDSONotFoundErrors are handled here; any other link error returns
        // false so it is not treated as recovered.
        if (error !is SoLoaderULError || error is SoLoaderDSONotFoundError) {
            return false
        }
        // A link error with no message returns false.
        val message = error.message ?: return false
        // Recovery applies only when the message mentions an /app/ or /mnt/ path, for example a
        // library under /data/app/; any other path returns false.
        if (!message.contains("/app/") && !message.contains("/mnt/")) {
            return false
        }
        // soName may be null; that only changes the log text, not which sources are re-unpacked.
        val libraryName = error.soName
        Log.e(
            "SoLoader",
            "Reunpacking BackupSoSources due to $error" +
                    (if (libraryName == null) "" else ", retrying for specific library $libraryName")
        )
        // A null sources array throws here. Only BackupSoSources are re-unpacked, and the first
        // exception returns false without trying the remaining sources.
        for (source in sources!!) {
            if (source is BackupSoSource) {
                try {
                    Log.e("SoLoader", "Runpacking BackupSoSource " + "BackupSoSource")
                    source.prepareForceRefresh()
                } catch (e: Exception) {
                    Log.e(
                        "SoLoader",
                        "Encountered an exception while reunpacking BackupSoSource BackupSoSource for library " + libraryName + ": ",
                        e
                    )
                    return false
                }
            }
        }
        // True only when every BackupSoSource was re-unpacked without an exception, including when
        // there were none.
        return true
    }


    /**
     * Posts a RightRunnable to the Handler held by AnalyticsBridge.instance; the !! and the cast
     * throw if there is no instance or its target is not a Handler.
     */
    override fun a() {
        val runnable = RightRunnable("Right", 5)
        (AnalyticsBridge.instance!!.target as Handler).post(runnable)
    }

    /**
     * 悬浮视图为 AvatarMagnetView 时，向其波纹视图投递任务
     */
    fun refreshWaveView(view: View) {
        // Views of any other type are ignored.
        if (view is AvatarMagnetView) {
            val magnetViewListener: MagnetViewListener = view.listener
            val waveview: WaveView = view.waveView
            // The runnable is posted to the wave view's own animation handler, so it runs later on
            // that handler's thread rather than inline.
            waveview.animHandler.post(WaveRunnable(waveview, 3))
        }
    }

    /**
     * Pool factory: type 14 yields a new PooledEntry and any other type a fresh empty ArrayList;
     * each call returns a new object.
     */
    override fun create(): Any {
        return when (type) {
            14 -> PooledEntry()
            else -> {
                ArrayList<Any>()
            }
        }
    }
    /**
     * Copies every Configuration field, unchanged, into a DatabaseConfig, which is returned as the
     * helper.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        val context = configuration.context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        return DatabaseConfig(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    /**
     * Gson ObjectConstructor: each call returns a new empty ConcurrentHashMap, which rejects null
     * keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    /** Kind 20 maps a failed status of the sign-in API to its exception. */
    override fun getException(status: com.google.android.gms.common.api.Status): Exception {
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status)
    }

    /** Requests go to Picasso unchanged. */
    override fun transformRequest(request: com.squareup.picasso.Request): com.squareup.picasso.Request {
        return request
    }

    /**
     * Both masking methods synchronize on this instance, so the nested maskString call re-enters
     * the same monitor.
     */
    @Synchronized
    fun maskAccessToken(accessToken: String) {
        com.facebook.FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        maskString(accessToken)
    }

    @Synchronized
    fun maskString(original: String) {
        // Registers the string with the Facebook Logger so that its occurrences appear as
        // ACCESS_TOKEN_REMOVED in that logger's output.
        com.facebook.internal.Logger.registerStringToReplace(original, "ACCESS_TOKEN_REMOVED")
    }


    companion object {

        /**
         * 打开链接并上报 moment_im_msg_list 事件
         */
        fun jumpToMomentImMsgList(context: Context, url: String) {
            // The link is handled before the event is reported, and the event always carries code
            // 1.
            DeepLinkHelper.handleAppLink(context, url)
            val event = AnalyticsEvent("moment_im_msg_list", 7)
            event.putString("code", "1")
            event.report()
        }

        /**
         * 检查评论是否存在并跳转
         */
        suspend fun checkCommentExistsAndJump(context:Context, commentId: Long?, url: String) {
            // A missing id skips the server check; a warning is logged, then the jump happens
            // directly.
            if (commentId == null) {
                LogUtil.warn(
                    "OfficialUserMomentMsgHolder",
                    "checkCommentExistsAndJump: commentId is null"
                )
                jumpToMomentImMsgList(context, url)
                return
            }
            // The single id is wrapped in a one-element list inside CheckCommentExitsReq and
            // BaseRequest, then passed with IoDispatcher and the checkCommentExits tag to a helper
            // whose result is branched on below.
            val dataResult = com.facebook.imagepipeline.nativecode.b_2.o(
                IoDispatcher,
                "checkCommentExits",
                checkCommentExistsFunction(BaseRequest(CheckCommentExitsReq(listOf(commentId))))
            )
            if (dataResult is ApiSuccess) {
                // The cast throws ClassCastException if the success payload is not a
                // BooleanResult.
                val response = dataResult.data as BooleanResult
                // A false success shows a fixed toast instead of jumping.
                if (response.success) {
                    jumpToMomentImMsgList(context, url)
                } else {
                    AppUtils.postShortToastRes(2131887304)
                }
            } else {
                // Any result other than ApiSuccess is logged and then shown as a toast, and no
                // jump happens.
                ErrorHandler.logError(
                    dataResult,
                    "OfficialUserMomentMsgHolder",
                    "checkCommentExits"
                )
                ErrorHandler.toastResult(dataResult)
            }
        }

        /**
         * 打开家族排行榜
         */
        fun openFamilyRanking(context: Context, jumpToRecommend: Boolean) {
            val intent = Intent(context, FamilyRankingActivity::class.java)
            intent.putExtra("jumpToRecommend", jumpToRecommend)
            context.startActivity(intent)
            // The event is logged only after startActivity returns without throwing.
            Analytics.logEvent("family_ranking")
        }

        /**
         * 显示用户动态错误
         */
        fun showUserMomentError(err: Failure) {
            // Three codes map to fixed toast resources, and 30294 uses the same resource as states
            // 0, 3 and 4 in showCommentJumpError. Any other code is shown as a toast by
            // ErrorHandler and then logged.
            when (err.code) {
                30243 -> {
                    AppUtils.postShortToastRes(2131887336)
                }

                30263 -> {
                    AppUtils.postShortToastRes(2131887375)
                }

                30294 -> {
                    AppUtils.postShortToastRes(2131887351)
                }

                else -> {
                    ErrorHandler.toastResult(err)
                    ErrorHandler.logError(err, "OfficialUserMomentMsgHolder", "getUserMomentInfo")
                }
            }
        }

        /**
         * 按状态显示评论跳转错误，否则跳转
         */
        fun showCommentJumpError(context: Context, integer: Int?, url: String) {
            // A null value falls to else and jumps, as do 1 and any unlisted value. For example, 2
            // toasts one message, 3 toasts another, and 5 jumps.
            when (integer) {
                2 -> {
                    AppUtils.postShortToastRes(2131887337)
                }

                0, 3, 4 -> {
                    AppUtils.postShortToastRes(2131887351)
                }

                else -> {
                    jumpToMomentImMsgList(context, url)
                }
            }
        }

        /**
         * Delegates to logBehavior with the same three arguments.
         */
        fun logString(behavior: LoggingBehavior, tag: String, string: String) {
            logBehavior(behavior, tag, string)
        }

        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any) {
            com.facebook.FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        fun logBehavior(behavior: LoggingBehavior, tag: String, string: String) {
            com.facebook.FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        /**
         * Keeps the first 30 characters and appends three dots, so a 45-character URI becomes 33
         * characters; a URI of 30 or fewer characters is returned whole.
         */
        fun abbreviateUri(uri: Uri): String {
            var uriStr = uri.toString()

            if (uriStr.length > 30) {
                val substring = uriStr.substring(0, 30)
                uriStr = "$substring..."
            }

            return uriStr
        }
    }
}
