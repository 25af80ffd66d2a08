/*
 * Runs one of many unrelated jobs, chosen by the integer kind, using three untyped payloads that
 * each branch casts to the types it expects; a payload of the wrong type for its kind throws
 * ClassCastException when run. The object keeps no state beyond its constructor values. It can be
 * posted to a thread pool or handler and does its work on whatever thread runs it. The jobs
 * include tearing down a media decoder, delivering login results, checking a file checksum,
 * dispatching performance records, loading emoji fonts, forwarding player analytics, looking up
 * effect caches, updating views and resolving quoted chat messages. Several branches move view
 * work to the main thread by posting another runnable rather than touching views directly.
 */
package app.task

import app.dispatch2.TransportRunnable
import com.facebook.login.LoginClient.Request as LoginRequest
import app.login.NativeLoginHandler
import app.login.WebLoginHandler
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.media3.exoplayer.MediaPeriodQueueNotifier
import androidx.media3.exoplayer.MediaSourceEventForwarder
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.appsflyer.AppsFlyerLib as AFb1rSDK
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFi1pSDK as AFi1eSDK
import com.appsflyer.internal.AFi1kSDK as AFj1uSDK
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.TaskOutcomeRelay
import com.google.firebase.perf.session.SessionManager
import com.telvilia.appbase.module.media.ExoPlayerManager.OnPlayListener
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.tiktok.appevents.TTAppEventLogger
import com.yy.yyeva.decoder.HardDecoder
import com.yy.yyeva.util.EvaJniUtil
import com.yy.yyeva.view.EvaAnimViewV3
import app.media.effect.MediaCache as EffectKeys
import app.media.effect.VgoMediaPlayer as EffectPlayer
import app.media.effect.AnimMode as EffectPriority
import app.media.effect.PendingCheckTask as EffectTask
import app.media.effect.ActivityShareBinding as EvaEffectPlayer
import app.perfproto.AppState
import app.perfproto.GaugeData
import app.perfproto.MetricRecord
import app.perfproto.NetworkRequestData
import app.perfproto.TraceData
import app.perfsession.SessionInfo
import app.perftransport.MetricDispatcher
import app.ui.base.BaseActivity
import app.config2.DispatchRunnable as ViewRunnable
import app.profile.adapters.DeferredAction
import app.room.state.DrawTask
import app.threading.HandlerThreads
import app.log.LogUtil
import app.media.mp4cache.Mp4Caches as EffectCache
import app.webcache.SurfaceSyncHelper
import app.util2.AppUtils
import app.prinolia.SortAdapter as WidthHolder
import app.binding2.ActionDispatcher as FindMessagesCallback
import app.callbacks.SyncCallback
import app.chat.holder.VoiceMessageHolder
import chatkit.ReadReporter as ChatPresenter
import imkit.ChatInfo as MessageListener
import ui.MessageItem as ChatMessage
import ui.MessageQuote as ReplyInfo
import chatkit.ReadReporter as BasePresenter
import app.common.EventDispatcher
import app.drawable.DrawableHelper
import androidx.emoji2.text.EmojiCompat
import app.remoteconfig.ConfigContainer as ConfigSnapshot
import app.resource.ByteArraySource
import app.resource.ChecksumListener
import app.resource.ChecksumResultTask
import app.util.FileHash
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject
import tech.renlefen.mgp.base.ThreadUtils

/** What is run once the quoted originals of a chat page are found (refreshes the page). */
private typealias MessageLoader = Runnable

/**
 * A class to run different tasks based on the task type
 * extends Runnable to be used in a thread pool or a handler
 *
 * 这个类封装了一个多功能的任务执行器，支持多种类型的任务 (kind)，每种任务都有不同的行为。
 */
class TaskRunner(
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
    val kind: Int // 任务类型
) : Runnable {
    // 由任务类型控制子执行的任务，和功能实现

    // runnable body real action
    override fun run() {
        // Any kind not matched by 0 to 28, including negatives, falls to the voice-message branch
        // at the end, so each caller must pair its kind with the payload order that branch
        // expects.
        when (kind) {
            0 -> {
                val item = payload1 as HardDecoder
                // The codec and extractor may be null, and their release calls are then skipped
                // through the safe calls.
                val decoder = payload2 as MediaCodec?
                val extractor = payload3 as MediaExtractor?
                EvaJniUtil.renderClearFrame(item.player.controllerId)
                // All release steps share one try, so the first step that throws ends the block
                // and the later steps in it do not run. The code after the catch still runs.
                try {
                    decoder?.stop()
                    decoder?.release()
                    extractor?.release()
                    item.surfaceTexture?.release()
                    // The field is cleared after release so later code on this decoder sees no
                    // texture.
                    item.surfaceTexture = null
                    item.speedControl.value.let {
                        // Both timing marks go back to zero so the next playback measures its
                        // speed from a fresh start.
                        it.startTime = 0L
                        it.lastTime = 0L
                    }
                    item.player.frameStats.reset()
                    item.player.apply {
                        currentFrame = -1
                        EvaJniUtil.releaseTexture(controllerId)
                    }
                } catch (e: Throwable) {
                    // 释放失败时忽略
                }
                // Running is cleared and listeners are told playback stopped even when a release
                // step failed, because these lines follow the catch.
                item.isRunning = false
                item.apply {
                    notifyPlaying(false)
                    // Destruction only happens when it was requested earlier through needDestroy.
                    if (needDestroy) destroy()
                }
            }

            1 -> {
                (payload1 as UserMomentListFragment).onScrollStateChanged?.let {
                    val isScrollingUp = payload2 as Boolean
                    it.invoke(isScrollingUp, (payload3 as LinearLayout).height)
                }
            }

            2 -> {
                val fragment = payload1 as WebLoginHandler
                val r = payload2 as LoginRequest
                val parameters = payload3 as Bundle
                try {
                    fragment.processResult(r, parameters)
                    // Success is reported with the bundle and a null error. This call is inside
                    // the try, so a FacebookException thrown by it leads to a second onComplete
                    // call carrying the error.
                    fragment.onComplete(r, parameters, null) // 回调成功
                } catch (ex: FacebookException) {
                    // On failure the bundle is passed as null and the exception carries the cause.
                    fragment.onComplete(r, null, ex) // 回调错误
                }
            }

            3 -> {
                val fragment = payload1 as NativeLoginHandler
                val r = payload2 as LoginRequest
                val parameters = payload3 as Bundle
                try {
                    fragment.processResult(r, parameters)
                    fragment.handleResultOk(r, parameters)
                } catch (fb: FacebookServiceException) {
                    // The server error supplies the type, message and numeric code, with the code
                    // turned into a string for the handler.
                    val error = fb.requestError
                    fragment.handleResultError(
                        r, error.errorType, error.errorMessage, error.errorCode.toString()) // 回调错误
                } catch (ex: FacebookException) {
                    // For other login errors only the message is known, so type and code are
                    // passed as null.
                    fragment.handleResultError(r, null, ex.message, null)
                }
            }

            4 -> {
                val source = payload1 as File
                // The file digest is computed even when no target is given, because the listener
                // receives it either way.
                val sourceSum = FileHash.digest(source)
                val targetSum = payload2 as String?
                val resultBoolean = if (TextUtils.isEmpty(targetSum)) true else {
                    targetSum.equals(sourceSum, ignoreCase = true)
                }
                // The listener is called on the UI thread with the file, the expected sum, the
                // result and the actual sum.
                ThreadUtils.postUITask(ChecksumResultTask(payload3 as ChecksumListener, source, targetSum, resultBoolean, sourceSum))
            }

            // Passes the session manager, context and session info to the manager's static helper.
            5 -> {
                SessionManager.b(payload1 as SessionManager,
                    payload2 as Context,
                    payload3 as SessionInfo)
            }

            6 -> {
                val emitter = payload1 as MetricDispatcher
                // copyOnWrite is called before the trace is written straight into the builder's
                // instance. The builder itself, not a built record, is dispatched with the app
                // state. Kinds 7 and 8 repeat these steps for the network request and the gauge.
                val contextAppInfo = MetricRecord.newBuilder().apply { copyOnWrite() }
                MetricRecord.setTrace(contextAppInfo.instance, payload2 as TraceData)
                emitter.dispatch(contextAppInfo, payload3 as AppState)
            }

            7 -> {
                val emitter = payload1 as MetricDispatcher
                val networkInfo = MetricRecord.newBuilder().apply { copyOnWrite() }
                MetricRecord.setNetworkRequest(networkInfo.instance, payload2 as NetworkRequestData)
                emitter.dispatch(networkInfo, payload3 as AppState)
            }

            8 -> {
                val emitter = payload1 as MetricDispatcher
                val contextNetworkInfo = MetricRecord.newBuilder().apply { copyOnWrite() }
                MetricRecord.setGauge(contextNetworkInfo.instance, payload2 as GaugeData)
                emitter.dispatch(contextNetworkInfo, payload3 as AppState)
            }

            //表情背景加载
            9 -> {
                val compat = payload1 as androidx.emoji2.text.BackgroundEmojiLoader
                val loadCallback = payload2 as EmojiCompat.MetadataRepoLoaderCallback
                val executor = payload3 as ThreadPoolExecutor
                try {
                    // A null config means the device has no emoji font provider. The throw sends
                    // that case into the catch so the callback hears about it.
                    val repository = androidx.emoji2.text.DefaultEmojiCompatConfig.create(compat.context as Context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    repository.apply {
                        // Metadata loading runs on the caller's executor rather than on this
                        // thread.
                        setLoadingExecutor(executor)
                    }
                    // The loader's callback is wrapped together with the executor, so the caller's
                    // callback is reached through the wrapper.
                    androidx.emoji2.text.FontRequestEmojiLoader.getMetadataLoader(repository).load(androidx.emoji2.text.ShutdownExecutorLoaderCallback(loadCallback, executor))
                } catch (t: Throwable) {
                    // Any failure, including the missing-provider throw, is reported to the
                    // callback and the executor is shut down so it takes no further tasks.
                    loadCallback.onFailed(t)
                    executor.shutdown()
                }
            }

            10 -> {
                val decoder = payload1 as MediaPeriodQueueNotifier
                // The queued period ids are built into an immutable list only now, and the reading
                // period id may be null.
                decoder.analyticsCollector.updateMediaPeriodQueueInfo((payload2 as ImmutableList.Builder<MediaPeriodId>).build(), (payload3 as MediaPeriodId?))
            }

            11 -> {
                val callListener = payload1 as MediaSourceEventForwarder
                val args = payload2 as Pair<Int, MediaPeriodId>
                // The pair's int and period id are unpacked into the first two analytics
                // arguments, followed by the load data.
                callListener.analyticsCollector.onDownstreamFormatChanged(args.first, args.second, payload3 as MediaLoadData)
            }
            12 -> {
                val codingHelper = payload1 as EventDispatcher
                // The dispatcher's listener must be the player component listener, whose player
                // owns the analytics collector; any other listener type throws.
                val job = (codingHelper.listener as androidx.media3.exoplayer.PlayerComponentListener).player
                val format = payload2 as androidx.media3.common.Format
                // The decoder reuse evaluation may be null and is passed on unchanged.
                job.analyticsCollector.onAudioInputFormatChanged(format, (payload3 as androidx.media3.exoplayer.DecoderReuseEvaluation?))
            }

            13 -> {
                val codingHelper = payload1 as androidx.media3.container.k_2
                // Same as kind 12 but for video input, with the listener read from the
                // dispatcher's field.
                val job = (codingHelper.c as androidx.media3.exoplayer.PlayerComponentListener).player
                val format = payload2 as androidx.media3.common.Format
                job.analyticsCollector.onVideoInputFormatChanged(format, (payload3 as androidx.media3.exoplayer.DecoderReuseEvaluation?))
            }

            14 -> {
                val postSyncOwner = payload1 as SurfaceSyncHelper
                // The root surface control is null while the view is not attached to a window. The
                // whole sync step, including the draw task, is then skipped.
                val surfaceControl = (payload2 as SurfaceView).rootSurfaceControl
                if (surfaceControl != null) {
                    val syncGroup = androidx.media3.exoplayer.audio.SurfaceSyncGroupFactory.newSyncGroup()
                    // The new sync group is stored on the owner before the surface is added to it.
                    postSyncOwner.syncGroup = syncGroup
                    val added = syncGroup.add(surfaceControl, SyncCallback(13))
                    // A failed add throws IllegalStateException here, so the draw task and the
                    // transaction never run for that group.
                    androidx.media3.common.util.Assertions.checkState(added)
                    (payload3 as DrawTask).run()
                    // The transaction is applied on the next draw, after the draw task has run.
                    androidx.media3.exoplayer.analytics.SurfaceTransactionApplier.applyOnDraw(surfaceControl, androidx.media3.exoplayer.audio.SurfaceTransactionFactory.newTransaction())
                }
            }

            // AppsFlyer's deep-link handling of the intent (the library runs it on its executor).
            15 -> { (payload1 as AFb1rSDK).performOnDeepLinking(
                payload3 as Intent,
                payload2 as Context) }

            // The AppsFlyer exception report: the error and its message (run on the library's executor).
            16 -> { (payload1 as AFd1iSDK).values(
                payload2 as Throwable,
                payload3 as String) }

            17 -> {
                // AppsFlyer's install-referrer task step, as the library's own runnable for it.
                (payload1 as AFj1uSDK).AFInAppEventType(
                    payload2 as AFi1eSDK,
                    payload3 as Runnable).run()
            }

            18 -> {
                val workManagerClient = payload1 as java.util.concurrent.Callable<*>
                val taskExecutor = payload2 as Executor
                val completer = payload3 as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                try {
                    // The callable must return a Task. Its outcome is relayed into the completer
                    // once it finishes, on the given executor.
                    val taskFuture = workManagerClient.call() as Task<Any?>
                    taskFuture.continueWith(taskExecutor, TaskOutcomeRelay(completer, 2))
                } catch (e: Exception) {
                    // Exceptions from the call or from the cast to Task fail the completer. Errors
                    // are not caught here.
                    completer.setException(e)
                }
            }

            19 -> { // 处理自己的intent
                val completer = payload3 as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                val messaging = payload1 as com.google.firebase.messaging.FirebaseMessagingService
                try {
                    messaging.handleIntent(payload2 as Intent)
                } finally {
                    // The completer always gets a null result, even when handling the intent
                    // throws; that exception still propagates after this line.
                    completer.setResult(null)
                }
            }

            // Passes the name string and both JSON objects to the event logger's static helper.
            20 -> { TTAppEventLogger.k(payload1 as String,
                payload2 as JSONObject,
                payload3 as JSONObject) }
            21 -> { // 缓存处理
                // 读取key
                val key = payload1 as String
                // 读取回调
                val callback = payload2 as EffectPlayer
                // 读取优先级
                val priority = payload3 as EffectPriority
                try {
                    // The memory cache is checked first under the key extracted from the request
                    // key.
                    val handle = EffectKeys.extractCacheKey(key)
                    val cached = EffectCache.getCache().getEntry(handle)
                    if (cached != null){
                        (callback.tag as String).let {
                            LogUtil.info(it, "memory cache hit on io path, key:$handle")
                        }
                        // On a memory hit, playback starts right here from the cached entry and
                        // nothing is posted to the main thread.
                        callback.playFromMemoryCache(key, priority, cached)
                        return
                    }
                    // On a miss the entry is read or loaded. The deferred action gives the cache
                    // the callback, key and priority.
                    val trackResult = EffectCache.getCache().getOrLoad(handle, DeferredAction(callback, key, priority, 5))
                    if (trackResult == null) {
                        // A null load result is reported as an error and ends the job with no
                        // playback.
                        callback.onError("read cache failed")
                        return
                    }
                    // AUTO 依次回退到缓存的优先级、回调的默认优先级、NORMAL
                    val resolvedPriority = if (priority == EffectPriority.AUTO) {
                        // AUTO falls back in order. For example, with AUTO requested, AUTO cached
                        // and AUTO as the callback default, NORMAL is used; if the callback
                        // default were some other value, that value would win.
                        val fromCache = trackResult.playbackType
                        if (fromCache != EffectPriority.AUTO) fromCache else {
                            val fromCallback = callback.defaultPlaybackType as EffectPriority
                            if (fromCallback != EffectPriority.AUTO) fromCallback else EffectPriority.NORMAL
                        }
                    } else priority

                    // Playback of the loaded entry is posted to the main handler with the resolved
                    // priority.
                    HandlerThreads.getMainHandler().post(EffectTask(callback, key, trackResult,
                        resolvedPriority, 1))
                } catch (e: Exception) {
                    (callback.tag as String).let {
                        // Any exception is logged under the callback's tag and reported by
                        // message, which may be null. The report happens on this thread, not the
                        // main one.
                        LogUtil.logErrorWithTrace(it, "readDetectAndPlay error:${e.message}", e)
                    }
                    callback.onError(e.message)
                }
            }

            22 -> {
                val details = payload1 as EvaEffectPlayer
                val id = payload2 as String?
                if ((details.currentItem as String?) == id) {
                    // The pending callback is removed before the view is shown and played.
                    details.removePendingCallback()
                    (details.animView as EvaAnimViewV3).apply {
                        // The view is made visible before the prepared callback runs, then the
                        // mode is set and the bytes are handed to the view.
                        visibility = View.VISIBLE
                        (details.playListener as OnPlayListener?)?.onPrepared()
                        setVideoMode(3)
                        c(ByteArraySource(payload3 as ByteArray))
                    }
                }
            }
            // Forwards the key string and config snapshot to the consumer.
            23 -> { (payload1 as BiConsumer<String, ConfigSnapshot>).accept(
                payload2 as String,
                payload3 as ConfigSnapshot) }
            24 -> {
                val file = payload1 as File
                val imageView = payload2 as View
                val resName = payload3 as String?
                if (!file.exists()) return

                // The stream is closed by use even if decoding throws. When decoding returns null,
                // the fallback task is posted and the job stops.
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) } ?: run { HandlerThreads.getMainHandler().post(ViewRunnable(21, imageView)); return }
                // Marking the bitmap as xxhdpi sets how it is scaled against the screen density
                // when drawn.
                bitmap.density = DisplayMetrics.DENSITY_XXHIGH
                // 由图片生成点九图，失败时交给备用任务处理
                val drawable = DrawableHelper.createNinePatch(imageView.context.resources, bitmap, resName)
                // Both outcomes reach the view only through the main handler. Success sends the
                // view, drawable, resource name and bitmap.
                if (drawable != null) HandlerThreads.getMainHandler().post(TransportRunnable(imageView, drawable, resName, bitmap, 6))
                else HandlerThreads.getMainHandler().post(ViewRunnable(21, imageView))
            }
            25 -> {
            // The timeout work runs only while the flag is still false, so once the flag is set
            // this job does nothing.
            if (!(payload1 as kotlin.jvm.internal.Ref.BooleanRef).element) {
                    (payload2 as DeferredAction).invoke()
                    (payload3 as androidx.fragment.app.FragmentActivity? as? BaseActivity)?.dismissLoading()
                    AppUtils.postShortToastRes(2131886509)
                    LogUtil.warn("RechargeHelper", "Payment initialization timeout after 10s")
                }
            }
            26 -> { // 动态调整占位符的宽度
                val child = payload1 as View
                // The stored width only ever grows. With a stored 120 and a child of 150, both the
                // stored value and the placeholder become 150; a child of 100 changes nothing.
                if (child.width > (payload2 as WidthHolder).maxWidth) { // 如果当前宽度大于之前的最大宽度
                    (payload2 as WidthHolder).maxWidth = child.width
                    val placeView = payload3 as ViewGroup?
                    placeView?.layoutParams?.apply {
                        width = child.width
                        // Assigning the params back is what makes the view lay out again with the
                        // new width.
                        placeView.layoutParams = this
                    }
                }
            }

            27 -> {

                // A null or empty list ends the job without any request.
                val messages = payload1 as ArrayList<*>?
                if (!messages.isNullOrEmpty()) { // 确保消息列表不为空
                    val onResultListener = payload2 as MessageListener?
                    val handler = payload3 as MessageLoader
                    val messageIdsToFetch = ArrayList<String>()
                    for (message in messages as ArrayList<ChatMessage>) {
                        // A quote is skipped when it is missing, deleted or already has content,
                        // or when the helper finds its original for this id in the same list.
                        if (!message.hasQuote()) continue
                        val p = message.quote
                        if(p.deleted) continue
                        if(!TextUtils.isEmpty(p.content)) continue
                        if (com.google.common.util.concurrent.b_2.f(p.originMsgId, messages) != null) continue
                        val msgId = p.originMsgId
                        // 跳过空ID或已添加的ID
                        if (TextUtils.isEmpty(msgId) || messageIdsToFetch.contains(msgId)) continue
                        messageIdsToFetch.add(msgId)
                    }
                    // 只有当需要获取消息时才调用API
                    if (messageIdsToFetch.isNotEmpty()) {
                        // All missing originals are fetched in one request. The callback gets the
                        // refresh runnable, the list and the listener.
                        V2TIMManager.getMessageManager().findMessages(
                            messageIdsToFetch,
                            FindMessagesCallback(handler, messages, onResultListener, 16) as com.tencent.imsdk.v2.V2TIMValueCallback<List<com.tencent.imsdk.v2.V2TIMMessage>>
                        )
                    }
                }
             }

            28 -> {
                // The dispatcher's listener must be the chat presenter. The job returns early when
                // the presenter is not in a safe state.
                val presenter = (payload1 as EventDispatcher).listener as ChatPresenter
                if (!presenter.isSafe) return
                // 更新引用了该消息的回复
                for (message in presenter.conversationList.items as ArrayList<ChatMessage>) {
                    if (!message.hasQuote()) continue
                    val replyId = message.quote.originMsgId
                    if ((payload2 as String) == replyId) {
                        // Every reply quoting the found id has its quote filled from the found
                        // message, which may be null, together with the presenter's chat info.
                        ReplyInfo.fill(message.quote, payload3 as ChatMessage?, (presenter as BasePresenter).chatInfo)
                    }
                }
                val adapter = presenter.conversationList
                // The list is refreshed once after all quotes are filled, while holding the
                // adapter's lock.
                synchronized(adapter) { adapter.update(4, -1) }
            }

            // 停止动画并恢复图标
            else -> {
                (payload1 as VoiceMessageHolder).apply {
                    (payload2 as AnimationDrawable).stop()
                    // The animation is stopped before the static icon is restored.
                    playIcon.setImageResource(2131233197)
                    // Only messages sent by this user get the icon rotated by 180 degrees; other
                    // messages keep whatever rotation the icon already has.
                    if ((payload3 as ChatMessage).isSelf) {
                        playIcon.rotation = 180f
                    }
                }
            }
        }

    }

}
