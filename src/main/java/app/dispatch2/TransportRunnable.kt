/*
 * Runs one of fourteen numbered jobs, or a fallback job for any other value, chosen by the integer
 * kind, on whatever thread executes this Runnable. The inputs come from four untyped slots, and
 * each branch casts them back to the types it needs. A slot filled with the wrong type therefore
 * fails at that cast inside run, not when the object is built. The jobs cover click-event
 * prediction, image sizing, video decoding, SDK token retry, audio track release, media caching,
 * nine-patch backgrounds, event scheduling, package and core downloads, billing queries,
 * speech-recognition failures, upload failures and SVGA parsing. Most branches end by passing a
 * result or an error to a callback taken from a slot. Some also update shared static holders, such
 * as the release counter, the download registry or the bitmap cache.
 */
package app.dispatch2

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.audio.AudioTrackReleaseState
import androidx.media3.exoplayer.audio.AudioSink
import logging.ErrorLogger
import app.ui.base.ResultCallback
import app.chatroom.callback.TxAsrEngine
import app.core.PackageCallback
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.createroom.ui.CreateRoomDispatcher
import com.yy.yyeva.decoder.HardDecoder as EvaDecoder
import app.flags.SharedHolder
import app.game.callbacks.GenericCallbackHolder
import app.gamecallback.GameCoreCallback
import app.gamecore.CoreDownloadResult
import loader.CoreLoader
import gamecore.GameCoreManager
import app.gamedata.PackageRecord
import app.gamelib.BelmeNexLibrary
import app.gamepackage.PackageDownloadProcessor
import app.iap.BillMonthState
import app.iap.BlacklistViewModel
import app.iap.DismissCallback
import app.iap.RecyclerViewAccessor
import app.iap.RegProfileViewModel
import app.image.NinePatchBitmapCache
import app.log.LogUtil
import app.media.effect.DownloadRegistry
import app.media.effect.DownloadTask
import app.media.effect.MediaCache
import com.facebook.appevents.ml.ModelManager
import app.music.select.EmotionInfoRunnable
import app.opening.ads.ChannelStats
import app.sdkinit.SdkInitCallback
import app.sdkinit.SdkInitHelper
import app.security.StrBuilderFactory
import com.opensource.svgaplayer.SVGAParser
import app.svga.LoadCallback
import com.opensource.svgaplayer.SVGAVideoEntity
import scheduling.TransportScheduler
import app.treasurebox.rank.MultiCallbackHandler
import app.util.FileSizeUtils
import app.webview.util.AppHelper
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.telvilia.appbase.repository.upload.UploadRepository.UploadFileCallback
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.widget.widget.view.VImageView
import com.opensource.svgaplayer.proto.MovieEntity
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import kotlin.Pair

/** Runnable whose work is selected by [kind]; the other fields carry that work's arguments. */
class TransportRunnable(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Takes the String argument fourth but stores it in secondary, so callers can pass the slots
     * in a different order and still fill the fields correctly.
     */
    constructor(primary: Any?, tertiary: Any?, quaternary: Any?, secondary: String?, kind: Int) :
        this(primary, secondary, tertiary, quaternary, kind)

    /**
     * Takes the String argument third and stores it in secondary, while the third declared
     * argument still lands in quaternary.
     */
    constructor(primary: Any?, tertiary: Any?, secondary: String?, quaternary: Any?, kind: Int) :
        this(primary, secondary, tertiary, quaternary, kind)

    /**
     * Fixes kind 5 (media caching). Both Strings come first, and the SimpleCache cache and the
     * DownloadTask land in primary and quaternary.
     */
    constructor(secondary: String?, tertiary: String?, primary: SimpleCache?, quaternary: DownloadTask?) :
        this(primary, secondary, tertiary as Any?, quaternary, 5)

    /**
     * Fixes kind 0 (click-event prediction). The JSONObject becomes primary, the button text
     * becomes secondary, the path id becomes tertiary and the listener becomes quaternary.
     */
    constructor(primary: JSONObject?, secondary: String?, quaternary: ViewClickListener?, tertiary: String?) :
        this(primary, secondary, tertiary as Any?, quaternary, 0)

    /**
     * Dispatches on kind alone. A kind outside 0 to 13, negatives included, reaches the SVGA
     * parsing branch at the end.
     */
    override fun run() {
        when (kind) {
            // Predicts an app event for a clicked view from its JSON description and button text,
            // unless the crash shield has already flagged ViewClickListener.
            0 -> {
                // When the class is flagged, the whole branch is skipped silently, and no
                // prediction or history entry is made.
                if (!CrashShield.isObjectCrashing(ViewClickListener::class.java)) {
                    try {
                        val viewData = primary as JSONObject
                        val buttonText = secondary as String
                        val listener = quaternary as ViewClickListener
                        val pathId = tertiary as String
                        // This inner try swallows every Exception from feature extraction or
                        // prediction, so a failed prediction leaves no trace. Only Throwables
                        // raised outside it reach the crash shield below.
                        try {
                            val appName = com.facebook.internal.Utility.getAppName(com.facebook.FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())
                            val features = RoomSwitchRequest.extractFeatures(appName, viewData)
                            val textFeature = RoomSwitchRequest.buildTextFeature(buttonText, listener.screenName, appName)
                            // Null features mean there is nothing to predict from, so the model is
                            // not called.
                            if (features != null) {
                                val predictions = ModelManager.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used, because exactly one
                                    // feature row and one text row were submitted.
                                    val prediction = predictions[0]
                                    // Every prediction is recorded against the path id, including
                                    // "other", before the filter below decides whether to act on
                                    // it.
                                    PredictionHistory.addPrediction(pathId, prediction)
                                    // "other" is recorded but never handled further; any other
                                    // label is passed on together with the button text and the
                                    // features.
                                    if ("other" != prediction) {
                                        RoomSwitchRequest.handlePrediction(prediction, buttonText, features)
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } catch (t: Throwable) {
                        // Throwables from the casts or the app-name lookup are reported against
                        // ViewClickListener rather than rethrown.
                        CrashShield.handleThrowable(t, ViewClickListener::class.java)
                    }
                }
            }
            // Sizes a grid image to the full grid width while keeping the loaded image's aspect
            // ratio, and caches that size by key.
            1 -> {
                val imageInfo = primary as ImageInfo
                // Height over width, as a float. For an image 1000 wide and 500 high this gives
                // 0.5.
                val ratio = imageInfo.getHeight().toFloat() / imageInfo.getWidth()
                val gridView = tertiary as MomentImagesGridView
                // Scales the ratio by the grid's current width. With a grid 720 wide and a ratio
                // of 0.5, height becomes 360.
                val height = (ratio * gridView.getWidth()).toInt()
                val sizeCache = gridView.momentImgFixedSizeCache
                if (sizeCache != null) {
                    // Caches -1 as the width, the same match-parent value set on the layout below,
                    // so later lookups by this key can reuse the size without measuring again.
                    sizeCache.put(secondary as String, Pair(-1, height))
                }
                val imageView: View = quaternary as VImageView
                val lp = imageView.getLayoutParams()
                // A view without layout params cannot be resized, so this branch throws instead of
                // creating new params.
                if (lp == null) throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image spans the grid and only
                // its height varies.
                lp.width = -1
                lp.height = height
                // Setting the params back is what makes the view request a new layout with the
                // changed height.
                imageView.setLayoutParams(lp)
            }
            // Starts hardware decoding with the given codec and the extractor held in a reference.
            // On any failure it reports the failure and releases resources.
            2 -> {
                val decoder = primary as EvaDecoder
                val extractorRef = secondary as Ref.ObjectRef<*>
                val codec = tertiary as MediaCodec
                val codecRef = quaternary as Ref.ObjectRef<*>
                try {
                    // The extractor is read from the reference when this runs, so a value stored
                    // there after construction is the one used.
                    decoder.startDecode(codec, extractorRef.element as MediaExtractor?)
                } catch (e: Throwable) {
                    // Catches Throwable, not just Exception, so codec errors of any kind become a
                    // failure report with this code instead of crashing the worker thread.
                    decoder.onFailed(10002, "0x2 MediaCodec exception e=$e")
                    // Releases the codec held in codecRef, which may differ from the codec passed
                    // to startDecode, together with the current extractor.
                    decoder.release(codecRef.element as MediaCodec?, extractorRef.element as MediaExtractor?)
                }
            }
            // Handles the token response during SDK initialisation: it stores a non-empty token
            // and retries, otherwise it retries the token request or reports failure.
            3 -> {
                val sdkHelper = primary as SdkInitHelper
                val initCallback = quaternary as SdkInitCallback
                val token = secondary as String?
                if (!TextUtils.isEmpty(token)) {
                    sdkHelper.token = token
                    // With the token now stored on the helper, the callback's retry continues the
                    // initialisation that was waiting for it.
                    initCallback.retry()
                } else {
                    // Assembles a diagnostic message from the app id, the test-environment flag,
                    // the response's return code and its message.
                    val base = StrBuilderFactory.newBuilder("getFQSInfo fail appId=").append(SharedHolder.appId).toString()
                    val builder = StringBuilder(base)
                    builder.append(StrBuilderFactory.newBuilder(" isTestEnv=").append(SharedHolder.isTestEnv).toString())
                    builder.append(" ")
                    val result = tertiary as ChannelStats
                    builder.append(" ret_code=" + result.retCode)
                    builder.append(" null == getSDKTokenUrl || getSDKTokenUrl.isEmpty(), Please contact SUD, Open production environment service")
                    val retMsg = result.retMsg
                    if (retMsg != null) {
                        // The response message is appended directly after the fixed sentence, with
                        // no separator.
                        builder.append(retMsg)
                    }
                    val errorCode = result.retCode
                    val errorMsg = builder.toString()
                    val maxRetryCount = initCallback.maxRetryCount
                    // Retries only when a positive limit is set. With a limit of 0 the failure is
                    // reported at once.
                    if (maxRetryCount > 0) {
                        val retryCount = initCallback.retryCount
                        // Example: with a limit of 3, counts 0, 1 and 2 each trigger a new request
                        // carrying counts 1, 2 and 3. Once the count is 3, the listener gets the
                        // failure.
                        if (retryCount < maxRetryCount) {
                            val nextRetry = retryCount + 1
                            val owner = initCallback.helper
                            // Each retry gets a fresh callback that copies every setting and
                            // carries the incremented count, so the next response is checked
                            // against the same limit.
                            owner.requestToken(
                                initCallback.appId,
                                nextRetry,
                                SdkInitCallback(
                                    owner,
                                    initCallback.context,
                                    initCallback.appId,
                                    initCallback.appKey,
                                    initCallback.isTestEnv,
                                    initCallback.listener,
                                    maxRetryCount,
                                    nextRetry
                                )
                            )
                            // Returning here keeps the listener from also receiving a failure
                            // while a retry is still pending.
                            return
                        }
                    }
                    // Reached when retries are disabled or used up. It passes the response's
                    // return code and the assembled message.
                    initCallback.listener.onFailure(errorCode, errorMsg)
                }
            }
            // Releases an AudioTrack off the caller's thread, notifies the listener, and maintains
            // the shared count of releases still pending.
            4 -> {
                val audioTrack = primary as AudioTrack?
                val listener = secondary as AudioSink.Listener?
                val handler = tertiary as Handler?
                val config = quaternary as AudioSink.AudioTrackConfig?
                try {
                    // flush runs before release, so queued audio is discarded rather than played
                    // out during the release.
                    audioTrack!!.flush()
                    audioTrack.release()
                } finally {
                    // The finally block runs even if flush or release throws, so the listener is
                    // still told and the pending count still goes down. The handler is
                    // dereferenced only when a listener exists, and a post to a dead looper thread
                    // is skipped.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        handler.post { listener.onAudioTrackReleased(config!!) }
                    }
                    // The decrement and the executor shutdown share one lock, so a new release
                    // cannot be queued between the count reaching zero and the executor being
                    // cleared.
                    synchronized(AudioTrackReleaseState.releaseExecutorLock) {
                        // Example: with two releases queued, the first brings the count to 1 and
                        // keeps the executor. The second brings it to 0, which shuts the executor
                        // down and clears it, so a later release needs a new one.
                        if (--AudioTrackReleaseState.pendingReleaseCount == 0) {
                            AudioTrackReleaseState.releaseExecutor!!.shutdown()
                            AudioTrackReleaseState.releaseExecutor = null
                        }
                    }
                }
            }
            // Downloads a media URL fully into the SimpleCache under the given cache key and
            // reports success or failure to the DownloadTask.
            5 -> {
                val url = secondary as String?
                val cacheKey = tertiary as String
                val cache = primary as SimpleCache
                val task = quaternary as DownloadTask
                try {
                    try {
                        // Everything up to task.succeed runs inside a try that catches Exception,
                        // so a parse, network or cache error is logged and passed to task.fail.
                        LogUtil.info("VgoMedia", "[c] start cache media, url:" + url)
                        val headers = Collections.emptyMap<String, String>()
                        val uri = Uri.parse(url)
                        // Fails early with a clear message if parsing produced no Uri.
                        androidx.media3.common.util.Assertions.checkStateNotNull(uri, "The uri must be set.")
                        // Starts at position 0 with length -1, the media3 value for unknown
                        // length, so the whole resource is cached. Storing under cacheKey lets
                        // different URLs share one cache entry.
                        val dataSpec = androidx.media3.datasource.DataSpec(uri, 0L, -1L, cacheKey)
                        val dataSource = MediaCache.createCacheDataSourceFactory(cache).createDataSource()
                        val currentTime = System.currentTimeMillis()
                        // Progress starts at -1, and the ResultCallback receives this holder
                        // together with the task.
                        val progress = Ref.IntRef()
                        progress.element = -1
                        val progressCallback = ResultCallback(progress, 19, task)
                        // cache() blocks until the whole resource is stored or an error is thrown,
                        // so this branch must run off the main thread.
                        androidx.media3.datasource.cache.CacheWriter(dataSource, dataSpec, null, progressCallback).cache()
                        // The duration is measured around the blocking cache call, so it covers
                        // only the download and the cache write.
                        MediaCache.reportEffectCacheDuration(System.currentTimeMillis() - currentTime)
                        // success is reported only after the full write has finished.
                        task.succeed()
                        LogUtil.info("VgoMedia", "[c] cache complete, cacheKey:" + cacheKey + ", url:" + url)
                    } catch (exception: Exception) {
                        LogUtil.logErrorWithTrace("VgoMedia", "[c] cache failed, url:" + url + " msg:" + exception.message, exception)
                        task.fail(exception)
                    }
                } finally {
                    // The key is removed from the registry in every case, success or failure, so a
                    // later request for the same key can start a new download.
                    DownloadRegistry.removeDownload(cacheKey)
                }
            }
            // Applies a nine-patch drawable as a view's background and, when a key is given,
            // caches its bitmap for reuse.
            6 -> {
                (this.primary as View).setBackground(this.tertiary as NinePatchDrawable?)
                val cacheKey = this.secondary as String?
                if (cacheKey != null) {
                    // A null key skips caching but the background is still set.
                    NinePatchBitmapCache.getInstance().put(cacheKey, this.quaternary as Bitmap?)
                }
            }
            // Schedules one event for transport to its named backend and reports the outcome to
            // the schedule callback.
            7 -> {
                val transportContext = this.secondary as com.google.android.datatransport.runtime.TransportContext
                val backendName = transportContext.backendName
                val callback = this.tertiary as TransportScheduleCallback
                val event = this.quaternary as com.google.android.datatransport.runtime.EventInternal
                val scheduler = this.primary as TransportScheduler
                val logger = TransportScheduler.logger
                try {
                    // Backends are looked up by the name in the transport context, so an
                    // unregistered name is detected here.
                    val backend: TransportBackend? = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        // An unregistered backend is reported to the callback as an
                        // IllegalArgumentException instead of being thrown.
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before storage, so the dispatcher below
                        // receives the decorated form.
                        val decoratedEvent = backend.decorate(event)
                        // The store step runs inside the scheduler's synchronization guard, and
                        // success is signalled only after that section returns.
                        scheduler.synchronizationGuard.runCriticalSection(CreateRoomDispatcher(scheduler, transportContext, decoratedEvent, 9))
                        // A null argument tells the callback that scheduling succeeded.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, decoration or storage is logged and passed to the
                    // callback, so the callback is called exactly once on every path.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            // Finishes a package download: it deletes the previously stored package file for the
            // same game if it differs, then registers the new file and reports the result.
            8 -> {
                val processor = this.primary as PackageDownloadProcessor
                val builder = StrBuilderFactory.newBuilder("processor onDownloadSuccess 子线程start:")
                val newFile = this.secondary as File
                LogUtil.info("RealBelmeNexPackageManager", builder.append(newFile.absolutePath).toString())
                val record = this.tertiary as PackageRecord
                val gameId = record.gameId
                val packageManager = processor.packageManager
                // The existing package is looked up by the game id converted to a string.
                val existing = packageManager.packageStore.findPackage(gameId.toString())
                // Deletion is considered only when an existing record has a non-empty file name.
                if (existing != null && !TextUtils.isEmpty(existing.fileName)) {
                    val oldFile = File(packageManager.resolveDir(existing.folderName), existing.fileName)
                    // File equality compares paths, so if the new download overwrote the old path,
                    // that file is kept rather than deleted.
                    if (oldFile != newFile) {
                        val oldPath = oldFile.absolutePath
                        LogUtil.info("RealBelmeNexPackageManager", "deleteOldPackage oldFile:" + oldPath + " newFile:" + newFile.absolutePath)
                        FileSizeUtils.deleteFile(oldPath)
                    }
                }
                // The new file is registered after any old file has been removed, and its result
                // goes straight to the callback.
                val result = packageManager.onPackageReady(record, newFile)
                (this.quaternary as PackageCallback).onResult(result)
            }
            // Handles a finished core download: it checks the unzip and copy results and then
            // loads the core from the target directory or reports a failure.
            9 -> {
                val loader = this.primary as CoreLoader
                val info = this.secondary
                val callback = this.quaternary as GameCoreCallback?
                if (info is CoreDownloadResult) {
                    val unzipResult = info.unzipResult
                    // Loading requires both the unzip step and the copy step to report return code
                    // 0. The unzip step is checked first.
                    if (unzipResult != null && unzipResult.retCode == 0) {
                        val copyResult = info.copyResult
                        if (copyResult != null && copyResult.retCode == 0) {
                            val corePath = loader.targetDir
                            (this.tertiary as BelmeNexLibrary.Loader).load(corePath, callback)
                            LogUtil.info("RealBelmeNexCoreManager", "onDownloadSuccess success")
                            LogUtil.debug(GameCoreManager.TAG, "onDownloadSuccess success")
                        } else {
                            // A missing copy result fails with -1 and a fixed message; a failed
                            // one passes on its own code and message.
                            var errorCode = -1
                            val errorMsg: String
                            if (copyResult == null) {
                                errorMsg = "copy runtime fail"
                            } else {
                                errorCode = copyResult.retCode
                                errorMsg = StrBuilderFactory.newBuilder("copy runtime fail:").append(copyResult.retMsg).toString()
                            }
                            loader.notifyFailure(errorCode, errorMsg, callback)
                            LogUtil.info("RealBelmeNexCoreManager", "onDownloadSuccess copy runtime fail")
                            LogUtil.debug(GameCoreManager.TAG, "onDownloadSuccess copy runtime fail")
                        }
                    } else {
                        val builder = StrBuilderFactory.newBuilder("unzip fail:")
                        val unzip = info.unzipResult
                        // An unzip failure always uses the same fixed code. The message falls back
                        // to an empty string when there is no unzip result.
                        loader.notifyFailure(-10102, builder.append(if (unzip == null) "" else unzip.retMsg).toString(), callback)
                        LogUtil.info("RealBelmeNexCoreManager", "onDownloadSuccess unzip fail")
                        LogUtil.debug(GameCoreManager.TAG, "onDownloadSuccess unzip fail")
                    }
                } else {
                    loader.notifyFailure(-1, "core info empty", callback)
                    LogUtil.info("RealBelmeNexCoreManager", "onDownloadSuccess core info empty")
                    LogUtil.debug(GameCoreManager.TAG, "onDownloadSuccess core info empty")
                }
            }
            // Queries SKU details through a billing client reached by reflection, using a
            // dynamic-proxy listener that is given the completion handler.
            10 -> {
                if (!CrashShield.isObjectCrashing(RegProfileViewModel::class.java)) {
                    try {
                        val client = this.primary as RegProfileViewModel
                        val completionHandler = this.secondary as Runnable
                        val skuType = this.tertiary as DismissCallback
                        val skuIds = this.quaternary as ArrayList<*>
                        // The proxy implements the client's listener interface at run time and
                        // routes its calls to BlacklistViewModel with the client and the
                        // completion handler.
                        val listener = Proxy.newProxyInstance(
                            client.listenerClass.classLoader,
                            arrayOf(client.listenerClass),
                            BlacklistViewModel(client, completionHandler)
                        )
                        val params = client.paramsFactory.create(skuType, skuIds)
                        val clientClass = client.clientClass
                        val queryMethod = client.querySkuMethod
                        var billingClient: Any? = null
                        // If the crash shield has flagged the client or fetching the client
                        // throws, billingClient stays null and the reflective call below still
                        // runs with it.
                        if (!CrashShield.isObjectCrashing(client)) {
                            try {
                                billingClient = client.billingClient
                            } catch (t: Throwable) {
                                CrashShield.handleThrowable(t, client)
                            }
                        }
                        // The query method is called reflectively on billingClient with the built
                        // params and the proxy listener.
                        RecyclerViewAccessor.invokeMethod(queryMethod, clientClass, billingClient, params, listener)
                    } catch (t: Throwable) {
                        // Any Throwable in this branch is reported against RegProfileViewModel and
                        // not rethrown.
                        CrashShield.handleThrowable(t, RegProfileViewModel::class.java)
                    }
                }
            }
            // Queries product details the same way as kind 10, but wraps the completion handler in
            // an array and builds params through the client itself.
            11 -> {
                if (!CrashShield.isObjectCrashing(BillMonthState::class.java)) {
                    try {
                        val client = this.primary as BillMonthState
                        val completionHandler = this.secondary as Runnable
                        val productType = this.tertiary as DismissCallback
                        val productIds = this.quaternary as ArrayList<*>
                        val listener = Proxy.newProxyInstance(
                            client.listenerClass.classLoader,
                            arrayOf(client.listenerClass),
                            BlacklistViewModel(client, arrayOf<Any?>(completionHandler))
                        )
                        val params = client.buildParams(productType, productIds)
                        // Null params skip the query; the proxy listener built above is then never
                        // passed to a query.
                        if (params != null) {
                            val clientClass = client.clientClass
                            val queryMethod = client.queryProductMethod
                            var billingClient: Any? = null
                            if (!CrashShield.isObjectCrashing(client)) {
                                try {
                                    billingClient = client.billingClient
                                } catch (t: Throwable) {
                                    CrashShield.handleThrowable(t, client)
                                }
                            }
                            RecyclerViewAccessor.invokeMethod(queryMethod, clientClass, billingClient, params, listener)
                        }
                    } catch (t: Throwable) {
                        // Throwables here are reported against BillMonthState rather than
                        // rethrown.
                        CrashShield.handleThrowable(t, BillMonthState::class.java)
                    }
                }
            }
            // Handles a speech-recognition failure: it marks a retry, stops recognition and logs
            // whichever failure details are present.
            12 -> {
                val handler = this.primary as MultiCallbackHandler
                LogUtil.info("TxRealSudASRImpl", "tcc asr onFailure")
                val engine = handler.listener as TxAsrEngine
                val tag = engine.tag
                LogUtil.debug(tag, "tcc asr onFailure")
                // The retry flag is set before stopASR runs.
                engine.retryScheduled = true
                engine.stopASR()
                val clientException = this.tertiary as ClientException?
                if (clientException != null) {
                    LogUtil.info("TxRealSudASRImpl", "tcc asr onFailure clientException：$clientException")
                    LogUtil.debug(tag, "tcc asr onFailure clientException：$clientException")
                }
                val serverException = this.quaternary as ServerException?
                if (serverException != null) {
                    LogUtil.info("TxRealSudASRImpl", "tcc asr onFailure serverException：$serverException")
                    LogUtil.debug(tag, "tcc asr onFailure serverException：$serverException")
                }
                val response = this.secondary as String?
                if (response != null) {
                    LogUtil.info("TxRealSudASRImpl", "tcc asr onFailure response：$response")
                    LogUtil.debug(tag, "tcc asr onFailure response：$response")
                }
            }
            // Builds an upload-failure message from the first available cause and reports it to
            // the upload callback with code -1.
            13 -> {
                val clientException = this.primary as com.alibaba.sdk.android.oss.ClientException?
                val message: String
                // A client exception takes priority; a service exception is used only when there
                // is none.
                if (clientException != null) {
                    val request = this.secondary as PutObjectRequest?
                    val bucket = if (request != null) request.getBucketName() else null
                    var objectKey: String? = null
                    if (request != null) {
                        objectKey = request.getObjectKey()
                    }
                    message = StringBuilder().append("[UPLOAD_FAIL][CLIENT] bucket=").append(bucket).append(" objectKey=").append(objectKey).append(" msg=")
                        .append(clientException.message).toString()
                    LogUtil.logErrorWithTrace("UploadRepository", message, clientException)
                } else {
                    val serviceException = this.tertiary as ServiceException?
                    if (serviceException != null) {
                        val statusCode = serviceException.getStatusCode()
                        val errorCode = serviceException.getErrorCode()
                        val requestId = serviceException.getRequestId()
                        val rawMessage = serviceException.getRawMessage()
                        message = ErrorLogger.join(
                            androidx.media3.common.h_2.r(statusCode, "[UPLOAD_FAIL][OSS] statusCode=", " errorCode=", errorCode, " requestId="),
                            requestId,
                            " rawMessage=",
                            rawMessage
                        )
                        LogUtil.logErrorWithTrace("UploadRepository", message, serviceException)
                    } else {
                        // With neither exception present, a fixed unknown-cause message is logged
                        // and used.
                        message = "[UPLOAD_FAIL][UNKNOWN]"
                        LogUtil.logError("UploadRepository", "[UPLOAD_FAIL][UNKNOWN]")
                    }
                }
                // Every path ends here, so the callback always receives -1 and a message starting
                // with "upload failed ".
                val failure = "upload failed " + message
                (this.quaternary as UploadFileCallback).onError2(-1, failure)
            }
            else -> {
                // Parses SVGA data from a stream, hands the raw bytes to another task on the
                // parser's executor, and completes the callback with the decoded entity or an
                // error.
                val parser = this.primary as SVGAParser
                val input = this.tertiary as InputStream
                val callback = this.quaternary as SVGAParser.ParseCompletion
                val cacheKey = this.secondary as String?
                try {
                    AppHelper.logParserEvent("Input.binary change to entity")
                    // The stream is read completely into memory; a null result is reported as a
                    // read error.
                    val bytes = SVGAParser.readAsBytes(input)
                    if (bytes != null) {
                        // This task receives the cache key and the raw bytes and runs on the
                        // parser's executor alongside the inflate below.
                        SVGAParser.threadPoolExecutor.execute(EmotionInfoRunnable(cacheKey, 13, bytes))
                        AppHelper.logParserEvent("Input.inflate start")
                        // A null inflate result is reported through notifyError rather than
                        // thrown.
                        val inflated = parser.inflate(bytes)
                        if (inflated != null) {
                            AppHelper.logParserEvent("Input.inflate success")
                            // The inflated bytes are decoded with the MovieEntity ADAPTER.
                            val entity = MovieEntity.ADAPTER.decode(inflated) as MovieEntity
                            // The cache key becomes the entity's file, so the key is used as a
                            // path here.
                            val file = File(cacheKey)
                            val videoItem = SVGAVideoEntity(entity, file)
                            videoItem.e(LoadCallback(parser, videoItem, callback, 0))
                        } else {
                            SVGAParser.notifyError("Input.inflate(bytes) cause exception", callback)
                        }
                    } else {
                        SVGAParser.notifyError("Input.readAsBytes(inputStream) cause exception", callback)
                    }
                } catch (e: Exception) {
                    // Any Exception from reading, inflating or decoding goes to the callback
                    // through notifyException.
                    SVGAParser.notifyException(e, callback)
                } finally {
                    // The stream is closed on every path, including errors, so callers must not
                    // reuse it after this runs.
                    input.close()
                }
            }
        }
    }
}
