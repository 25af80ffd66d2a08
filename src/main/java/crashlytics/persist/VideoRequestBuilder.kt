/*
 * Groups several unrelated jobs behind six untyped slots, filled by whichever constructor runs and
 * read back by casting to the type that job expects. The jobs are: a view binding whose root
 * getRoot picks by type, and the Crashlytics directory tree built by the Context constructor. The
 * type 14 constructor holds Firebase messaging request state for putRequestParams and sendRequest,
 * and build assembles a Crashlytics session event. create wires up an image loader; obtainJob
 * reuses pooled load jobs (type 13); updateTracks keeps a map from media periods to timelines
 * (type 11); updateSignature maintains a login signature. Every method expects the slots that one
 * constructor or setter filled, and on a builder of another kind a cast throws ClassCastException.
 * The companion's bind functions look up child views in a fixed order and throw naming the first
 * one absent, beside file helpers and media period matching.
 */
package crashlytics.persist

import app.login.LocalUserRepository
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.media3.common.util.Util
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.viewbinding.ViewBinding
import com.google.firebase.FirebaseApp
import callback.SharedHolder
import com.google.common.io.BaseEncoding
import com.google.common.collect.ImmutableMap.Builder as MapBuilder
import com.bumptech.glide.load.engine.n_2
import com.bumptech.glide.load.engine.LoadJob
import com.bumptech.glide.load.engine.LoadJobKey
import com.facebook.AppPackageMetadata
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Tasks as TaskUtils
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.platforminfo.UserAgentPublisher
import com.telvilia.appbase.repository.login.data.LoginToken
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.net.LoginTokenProvider
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopOneWidget
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopThreeWidget
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopTwoWidget
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget
import com.telvilia.widget.widget.view.VAvatar
import com.squareup.picasso.Picasso.RequestTransformer
import com.bumptech.glide.load.engine.executor.GlideExecutor
import imageloader.ImageLoader
import imageloader.LoaderDispatcher
import imageloader.LoaderDownloader
import imageloader.LoaderExecutorService
import imageloader.LoaderStats
import imageloader.LoaderThreadFactory
import com.squareup.picasso.RequestHandler
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import app.log.LogUtil
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application as EventApp
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Device as EventDevice
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Log as EventLog
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutsState as EventRollouts
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event as SessionEvent
import views.ViewLookup
import pool.ObjectPools

/**
 * Holds up to six values whose meaning depends on [type].
 */
class VideoRequestBuilder : ViewBinding, LoginTokenProvider {
    /**
     * Slot one: the root view for bindings, the application Context for type 10, filesDir for the
     * Crashlytics tree, the FirebaseApp for type 14, the disk executor for type 13, the scratch
     * Period for type 11, the event timestamp for build, and the token setLoginToken stores.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Slot two: the first child view, the Crashlytics root directory, the package metadata for
     * type 14, the source executor, the queued period ids for type 11, the event type for build,
     * or the downloader create fills in.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Slot three: the open-sessions directory getFileInDir builds on, the Rpc for type 14, the
     * unlimited executor, the period-to-timeline map for type 11, the MessageDigest
     * updateSignature uses, the loader executor, or the event app.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Slot four: the reports directory, the user agent provider, the animation executor, a period
     * id for type 11, the hex signature, the SharedHolder create shares, or the event device.
     */
    @JvmField
    var quaternary: Any? = null
    /**
     * Slot five: the priority-reports directory, the heartbeat provider, the job listener, a
     * period id for type 11, the event log, or the request transformer.
     */
    @JvmField
    var quinary: Any? = null
    /**
     * Slot six: the native-reports directory, the installations API, the job pool, a period id for
     * type 11, the signature timestamp, the registered request handlers, or the event rollouts.
     */
    @JvmField
    var cachedValue: Any? = null
    /**
     * Fixed at construction; getRoot uses it to choose the cast of primary, and the other
     * constructors hard-code their own value.
     */
    @JvmField
    val type: Int

    /**
     * Collects handlers in cachedValue for create to pass to the ImageLoader; cachedValue must be
     * null or that list when this is called.
     */
    fun registerRequestHandler(handler: RequestHandler) {
        // The first registration creates the list, so a builder with no handlers passes null on to
        // create.
        if (cachedValue as ArrayList<*>? == null) {
            cachedValue = ArrayList<RequestHandler>()
        }
        // Duplicates are found with contains, so equality follows the handler's equals, and a
        // second registration throws instead of adding.
        if ((cachedValue as ArrayList<RequestHandler>).contains(handler)) {
            throw IllegalStateException("RequestHandler already registered.")
        }
        (cachedValue as ArrayList<RequestHandler>).add(handler)
    }

    /**
     * Adds at most one entry for periodId: the new timeline if it still holds the period's uid, or
     * else the timeline stored for that id by the previous updateTracks. A null id, or one absent
     * from both, adds nothing.
     */
    fun notifyIfChanged(builder: MapBuilder<MediaPeriodId, androidx.media3.common.Timeline>, periodId: MediaPeriodId?, timeline: androidx.media3.common.Timeline) {
        if (periodId != null) {
            // getIndexOfPeriod answers -1 when the uid is not in this timeline, which sends
            // control to the stored map.
            if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
                builder.put(periodId, timeline)
            } else {
                // tertiary is the map the last updateTracks built, or the empty map from the type
                // 11 constructor, so get returns null for ids never seen.
                val storedTimeline = (tertiary as ImmutableMap<MediaPeriodId, androidx.media3.common.Timeline>).get(periodId)
                if (storedTimeline != null) {
                    builder.put(periodId, storedTimeline)
                }
            }
        }
    }

    /**
     * Requires the timestamp, type, app and device slots and fails listing every absent one; the
     * log and rollouts are optional and set only when present.
     */
    fun build(): SessionEvent {
        // Each absent property appends a space and its name, so with timestamp and app unset the
        // exception reads "Missing required properties: timestamp app".
        var missing = ""
        if (primary as Long? == null) {
            missing = " timestamp"
        }
        if (secondary as String? == null) {
            missing += " type"
        }
        if (tertiary as EventApp? == null) {
            missing += " app"
        }
        if (quaternary as EventDevice? == null) {
            missing += " device"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The non-null casts below hold because the check above has already thrown for any null
        // required slot.
        val builder = SessionEvent.builder()
            .setTimestamp(primary as Long)
            .setType(secondary as String)
            .setApp(tertiary as EventApp)
            .setDevice(quaternary as EventDevice)
        (quinary as EventLog?)?.let { builder.setLog(it) }
        (cachedValue as EventRollouts?)?.let { builder.setRollouts(it) }
        return builder.build()
    }

    /**
     * Fills in only the collaborators still null, so any set beforehand are kept, then builds
     * stats, a dispatcher and the loader; primary must be a Context.
     */
    fun create(): ImageLoader {
        if (secondary as LoaderDownloader? == null) {
            secondary = LoaderDownloader((primary as Context))
        }
        if (quaternary as SharedHolder? == null) {
            quaternary = SharedHolder(primary as Context, 4)
        }
        if (tertiary as LoaderExecutorService? == null) {
            tertiary = LoaderExecutorService(
                3,
                3,
                0L,
                TimeUnit.MILLISECONDS,
                PriorityBlockingQueue(),
                LoaderThreadFactory(0),
                0
            )
        }
        if (quinary as RequestTransformer? == null) {
            quinary = RequestTransformer.IDENTITY
        }
        // The stats, dispatcher and loader all receive the same SharedHolder from quaternary, so
        // the defaults must be settled before this line.
        val stats = LoaderStats(quaternary as SharedHolder)
        val dispatcher = LoaderDispatcher(
            primary as Context,
            tertiary as LoaderExecutorService?,
            ImageLoader.mainHandler,
            secondary as LoaderDownloader,
            quaternary as SharedHolder,
            stats
        )
        // cachedValue is null here unless registerRequestHandler ran at least once.
        return ImageLoader(
            primary as Context,
            dispatcher,
            quaternary as SharedHolder,
            quinary as RequestTransformer,
            cachedValue as ArrayList<RequestHandler>?,
            stats
        )
    }

    // Type 13: the job pool's collaborators, read by the pool's factory (CallbackAdapter.create).
    // As in the image engine, the one listener is told both about jobs and about resources.
    val diskExecutor: Any? get() = primary
    /**
     * These getters only read the slots the type 13 constructor filled; the pool factory receives
     * this instance and reads its collaborators through them.
     */
    val sourceExecutor: Any? get() = secondary
    val unlimitedExecutor: Any? get() = tertiary
    val animationExecutor: Any? get() = quaternary
    val jobListener: Any? get() = quinary
    val resourceListener: Any? get() = quinary

    /**
     * Takes a job from the pool the type 13 constructor put in cachedValue and resets its key and
     * flags for this request.
     */
    fun obtainJob(key: LoadJobKey, isCacheable: Boolean, useUnlimitedPool: Boolean): LoadJob {
        val job = (cachedValue as androidx.core.util.Pools.Pool<*>).acquire() as LoadJob
        // The fields are written while holding the job's monitor, so a thread that later locks the
        // same job sees these values.
        synchronized(job) {
            job.key = key
            job.isMemoryCacheable = isCacheable
            job.useUnlimitedPool = useUnlimitedPool
        }
        return job
    }

    /**
     * continueWith returns a new task and leaves the one passed in unchanged; the continuation is
     * built with this instance.
     */
    fun attachListeners(task: Task<*>): Task<*> {
        return (task as Task<Any?>).continueWith(
            androidx.media3.exoplayer.video.MainOrDirectExecutor(2),
            com.google.firebase.crashlytics.internal.common.A_2(1, this)
        )
    }

    /**
     * tertiary is the open-sessions directory for the Crashlytics kind, so getFileInDir("s1",
     * "log") gives open-sessions/s1/log; only the directory is created, never the file.
     */
    fun getFileInDir(subdirectory: String, fileName: String): File {
        val directory = File(tertiary as File, subdirectory)
        // mkdirs returns false when the directory already exists, and the result is not checked in
        // either case.
        directory.mkdirs()
        return File(directory, fileName)
    }

    /**
     * Locks the same monitor as updateSignature's write of the signature and timestamp; returns
     * null until a signature has been computed.
     */
    @Synchronized
    fun getLastValue(): Long? {
        return cachedValue as Long?
    }

    /** The ranking header's page switch (bindRankingHeader, type 22). */
    val switchPage: SwitchPageWidget
        get() = tertiary as SwitchPageWidget

    /** The ranking header's content layout (bindRankingHeader, type 22). */
    val container: ConstraintLayout
        get() = secondary as ConstraintLayout

    /** The tag panel's scrolling root (bindTagPanel, type 23). */
    val scrollView: NestedScrollView
        get() = primary as NestedScrollView

    /** The tag panel's first section, the search history (type 23). */
    val historyLayout: ConstraintLayout
        get() = secondary as ConstraintLayout

    /** The search history's chips (type 23). */
    val flowLayout: FlowLayout
        get() = quaternary as FlowLayout

    /** The button that clears the search history (type 23). */
    val clearButton: ImageView
        get() = cachedValue as ImageView

    /** The token setLoginToken stored. */
    override val loginToken: LoginToken?
        get() = primary as LoginToken?

    /** The signature kept in quaternary. */
    override fun getSignFingerPrint(): String? = quaternary as String?

    /** The timestamp of that signature; 0 before one is computed. */
    override fun currentTimestamp(): Long = getLastValue() ?: 0L

    /**
     * Only the view kinds hold a layout in primary: type 2 gives a FrameLayout, 4 and 19 a
     * LinearLayout, the listed types a ConstraintLayout, and any other type such as 23 a
     * NestedScrollView.
     */
    override fun getRoot(): View {
        return when (type) {
            2 -> (primary as FrameLayout)
            4 -> (primary as LinearLayout)
            8, 9 -> (primary as ConstraintLayout)
            21 -> (primary as ConstraintLayout)
            19 -> (primary as LinearLayout)
            6, 7, 17, 15, 22, 5, 16, 18, 20 -> (primary as ConstraintLayout)
            else -> (primary as NestedScrollView)
        }
    }

    /**
     * Used by the bind functions: the root goes to primary and the five views fill the other slots
     * in argument order.
     */
    constructor(root: ViewGroup, first: View, second: View, third: View, fourth: View, fifth: View, type: Int) {
        this.type = type
        this.primary = root
        this.secondary = first
        this.tertiary = second
        this.quaternary = third
        this.quinary = fourth
        this.cachedValue = fifth
    }

    constructor(
        root: ConstraintLayout,
        content: ConstraintLayout,
        icon: ImageView,
        secondIcon: ImageView,
        title: MarqueeTextView,
        divider: View,
        label: TextView,
        secondLabel: TextView,
    ) {
        // Fixes the type at 21 so getRoot casts the root as a ConstraintLayout.
        this.type = 21
        this.primary = root
        this.secondary = content
        this.tertiary = icon
        this.quaternary = title
        this.quinary = divider
        this.cachedValue = label
    }

    constructor(
        root: ConstraintLayout,
        firstAvatar: VAvatar,
        secondAvatar: VAvatar,
        svgaImage: SvgaImageViewRes,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
    ) {
        // Fixes the type at 8 so getRoot casts the root as a ConstraintLayout.
        this.type = 8
        this.primary = root
        this.secondary = firstAvatar
        this.tertiary = secondAvatar
        this.quaternary = firstText
        this.quinary = secondText
        this.cachedValue = thirdText
    }

    /**
     * Type 10 keeps only the application context and rejects null. Every other type builds the
     * Crashlytics directory tree under filesDir, and there a null context fails at !! with
     * NullPointerException.
     */
    constructor(context: Context?, type: Int) {
        this.type = type
        when (type) {
            10 -> {
                if (context == null) {
                    throw IllegalArgumentException("Context must not be null.")
                }
                this.primary = context.applicationContext
            }
            else -> {
                val filesDir = context!!.filesDir
                this.primary = filesDir
                // On API 28 and up each process gets its own tree: characters other than letters,
                // digits and dots become underscores, so a process named app:worker yields the
                // suffix app_worker.
                val rootName = if (Build.VERSION.SDK_INT >= 28) {
                    ".com.google.firebase.crashlytics.files.v2" + File.pathSeparator +
                        Application.getProcessName().replace(Regex("[^a-zA-Z0-9.]"), "_")
                } else {
                    ".com.google.firebase.crashlytics.files.v1"
                }
                val rootDir = File(filesDir, rootName)
                // Each directory goes through ensureDirectory, which also replaces a plain file in
                // the way with a directory; the root is made before its children.
                ensureDirectory(rootDir)
                this.secondary = rootDir
                val openSessionsDir = File(rootDir, "open-sessions")
                ensureDirectory(openSessionsDir)
                this.tertiary = openSessionsDir
                val reportsDir = File(rootDir, "reports")
                ensureDirectory(reportsDir)
                this.quaternary = reportsDir
                val priorityReportsDir = File(rootDir, "priority-reports")
                ensureDirectory(priorityReportsDir)
                this.quinary = priorityReportsDir
                val nativeReportsDir = File(rootDir, "native-reports")
                ensureDirectory(nativeReportsDir)
                this.cachedValue = nativeReportsDir
            }
        }
    }

    constructor(
        firebaseApp: FirebaseApp,
        metadata: AppPackageMetadata,
        userAgentProvider: Provider<*>,
        heartBeatProvider: Provider<*>,
        installations: FirebaseInstallationsApi,
    ) {
        // The Rpc is built from the application context and later carries the bundles sendRequest
        // prepares.
        this.type = 14
        val context = firebaseApp.applicationContext
        val rpc = Rpc(context)
        this.primary = firebaseApp
        this.secondary = metadata
        this.tertiary = rpc
        this.quaternary = userAgentProvider
        this.quinary = heartBeatProvider
        this.cachedValue = installations
    }

    constructor(
        diskExecutor: GlideExecutor,
        sourceExecutor: GlideExecutor,
        unlimitedExecutor: GlideExecutor,
        animationExecutor: GlideExecutor,
        listener: com.bumptech.glide.load.engine.LoadJobListener,
    ) {
        // The pool, capped at 150 entries, is stored before the executors; its factory gets this
        // instance and reaches the executors and listener through the getters.
        this.type = 13
        this.cachedValue = ObjectPools.threadSafe(
            150,
            app.ui.binding.CallbackAdapter(
                15,
                this
            )
        )
        this.primary = diskExecutor
        this.secondary = sourceExecutor
        this.tertiary = unlimitedExecutor
        this.quaternary = animationExecutor
        this.quinary = listener
    }

    constructor(period: androidx.media3.common.Timeline.Period) {
        // Starts with an empty queue and an empty timeline map, so notifyIfChanged finds no stored
        // timelines; the three period id slots begin null.
        this.type = 11
        this.primary = period
        this.secondary = ImmutableList.of<MediaPeriodId>()
        this.tertiary = ImmutableMap.of<MediaPeriodId, androidx.media3.common.Timeline>()
    }

    /**
     * Only replaces the token; the signature is not recomputed here, and updateSignature reads
     * primary when it next runs.
     */
    fun setLoginToken(token: LoginToken?) {
        LogUtil.debug(
            "VgoLogin",
            "set login token, pre:${(primary as LoginToken?)} new:$token"
        )
        primary = token
    }

    /**
     * Builds the request parameters first, turning an interruption or execution failure into a
     * failed task instead of throwing, then sends the bundle through the Rpc.
     */
    fun sendRequest(sender: String, scope: String, bundle: Bundle): Task<*> {
        try {
            putRequestParams(sender, scope, bundle)
        } catch (e: InterruptedException) {
            return TaskUtils.forException<Any?>(e)
        } catch (e: ExecutionException) {
            return TaskUtils.forException<Any?>(e)
        }
        val rpc = tertiary as Rpc
        // Play services picks the transport; without one the task fails with
        // MISSING_INSTANCEID_SERVICE.
        return rpc.send(bundle)
    }

    /**
     * Writes identifiers, versions and auth values into the bundle; it blocks on installation
     * tasks, and Tasks.await must not be called on the main thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun putRequestParams(sender: String, scope: String, bundle: Bundle) {
        bundle.putString("scope", scope)
        bundle.putString("sender", sender)
        // The subtype is set to the same value as the sender.
        bundle.putString("subtype", sender)
        val firebaseApp = primary as FirebaseApp
        bundle.putString("gmp_app_id", firebaseApp.options.applicationId)
        val metadata = secondary as AppPackageMetadata
        // The version code is cached on the shared metadata under its lock; 0 means unknown, so
        // when the package info is absent the lookup repeats on the next call.
        val gmsVersion = synchronized(metadata) {
            if (metadata.gmsVersionCode == 0) {
                val packageInfo = metadata.getPackageInfo("com.google.android.gms")
                if (packageInfo != null) {
                    metadata.gmsVersionCode = packageInfo.versionCode
                }
            }
            metadata.gmsVersionCode
        }
        bundle.putString("gmsv", gmsVersion.toString())
        bundle.putString("osv", Build.VERSION.SDK_INT.toString())
        bundle.putString("app_ver", (secondary as AppPackageMetadata).versionCode())
        bundle.putString("app_ver_name", (secondary as AppPackageMetadata).versionName())
        val namedApp = primary as FirebaseApp
        val appName = namedApp.name
        // The app name is hashed with SHA-1 over its UTF-8 bytes and Base64 encoded; if the
        // algorithm is missing a fixed placeholder is sent instead.
        val encodeToString = try {
            Base64.encodeToString(
                MessageDigest.getInstance("SHA-1")
                    .digest(appName.toByteArray()), 11
            )
        } catch (e: NoSuchAlgorithmException) {
            "[HASH-ERROR]"
        }
        bundle.putString("firebase-app-name-hash", encodeToString)
        // A failed or empty installations token is only logged, and the request goes on without
        // that header.
        try {
            val tokenResult =
                TaskUtils.await((cachedValue as FirebaseInstallationsApi).getToken(false))
            val authToken = tokenResult.token
            if (TextUtils.isEmpty(authToken)) {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            } else {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken)
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e2: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e2)
        }
        // Failures of the id lookup are not caught here; they propagate to sendRequest, which
        // returns them as a failed task.
        bundle.putString(
            "appid",
            TaskUtils.await((cachedValue as FirebaseInstallationsApi).getId()) as String
        )
        bundle.putString("cliv", "fcm-24.0.0")
        // Client headers are added only when both providers give a value and there is a heartbeat
        // to report.
        val heartBeatInfo = (quinary as Provider<*>).get() as HeartBeatInfo?
        val userAgentPublisher = (quaternary as Provider<*>).get() as UserAgentPublisher?
        if (heartBeatInfo != null && userAgentPublisher != null) {
            // Client headers go out only when a heartbeat is due for this tag; NONE means nothing
            // to report.
            val heartBeatCode = heartBeatInfo.getHeartBeatCode("fire-iid")
            if (heartBeatCode != HeartBeatInfo.HeartBeat.NONE) {
                bundle.putString("Firebase-Client-Log-Type", heartBeatCode.code.toString())
                bundle.putString("Firebase-Client", userAgentPublisher.userAgent)
            }
        }
    }

    /**
     * Rebuilds the period-to-timeline map for the new timeline and replaces tertiary, which then
     * becomes the fallback for the next call.
     */
    fun updateTracks(timeline: androidx.media3.common.Timeline) {
        val builder = ImmutableMap.builderWithExpectedSize<MediaPeriodId, androidx.media3.common.Timeline>(4)
        // With an empty queue, only the ids in quinary, cachedValue and quaternary are tracked.
        if ((secondary as List<MediaPeriodId>).isEmpty()) {
            notifyIfChanged(builder, quinary as MediaPeriodId?, timeline)
            // Each id is added only once, since the Guava map builder throws at build on duplicate
            // keys; with quinary and cachedValue both A and quaternary B, only A and B are put.
            if (cachedValue as MediaPeriodId? != quinary as MediaPeriodId?) {
                notifyIfChanged(builder, cachedValue as MediaPeriodId?, timeline)
            }
            if (quaternary as MediaPeriodId? != quinary as MediaPeriodId? && quaternary as MediaPeriodId? != cachedValue as MediaPeriodId?) {
                notifyIfChanged(builder, quaternary as MediaPeriodId?, timeline)
            }
        } else {
            // Every queued id is looked up, and quaternary is added only if it is not already in
            // the queue.
            for (index in (secondary as List<MediaPeriodId>).indices) {
                notifyIfChanged(builder, (secondary as List<MediaPeriodId>)[index], timeline)
            }
            if (!(secondary as List<MediaPeriodId>).contains(quaternary as MediaPeriodId?)) {
                notifyIfChanged(builder, quaternary as MediaPeriodId?, timeline)
            }
        }
        // The stored map is replaced only after all lookups, so notifyIfChanged reads the previous
        // map throughout this call.
        tertiary = builder.build()
    }

    /**
     * Recomputes the signature from the token's secret and value, the current uid and the current
     * time; without all three it returns and leaves the old signature and timestamp.
     */
    fun updateSignature() {
        val currentTimeMillis = System.currentTimeMillis()
        val uid = LocalUserRepository.getCurrentUid()
        val token = primary as LoginToken?
        if (token?.secret == null || token.token == null || uid == null) {
            return
        }
        val sb = StringBuilder()
        sb.append("updateSignPrint uid:").append(uid).append(" timestamp:").append(currentTimeMillis)
        LogUtil.debug("VgoLogin", sb.toString())
        // Joined with no separators: secret s, token t, uid 7 and time 1000 give st71000, which is
        // hashed as UTF-8.
        val signSource =
            "${token.secret}${token.token}${uid}$currentTimeMillis"
        // Without a digest in tertiary it returns after logging, leaving the old values.
        if (tertiary as MessageDigest? == null) {
            return
        }
        (tertiary as MessageDigest?)!!.reset()
        (tertiary as MessageDigest?)!!.update(signSource.toByteArray(Charsets.UTF_8))
        // The signature and its timestamp change together under this lock, so getLastValue and
        // currentTimestamp match the signature they describe.
        synchronized(this) {
            quaternary = BaseEncoding.base16().encode(
                (tertiary as MessageDigest?)!!.digest()
            ).lowercase(Locale.ROOT)
            cachedValue = currentTimeMillis
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.m(
            "updateSignPrint signGenerate result:",
            quaternary as String?,
            "VgoLogin"
        )
    }

    /**
     * All six slots start null, and callers fill them before create, build or the signature
     * methods.
     */
    constructor(type: Int) {
        this.type = type
    }

    companion object {
        /**
         * Looks up five required children in order; missingId always holds the id being looked up,
         * so the exception names the first absent view. The result has type 6 with a
         * ConstraintLayout root.
         */
        @JvmStatic
        fun bindUserItem(view: View): VideoRequestBuilder {
            var missingId = 2131361979
            val titleView = ViewLookup.findChildViewById(2131361979, view) as TextView?
            if (titleView != null) {
                missingId = 2131362948
                val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131362995
                    val firstIcon = ViewLookup.findChildViewById(2131362995, view) as ImageView?
                    if (firstIcon != null) {
                        missingId = 2131363268
                        val secondIcon = ViewLookup.findChildViewById(2131363268, view) as ImageView?
                        if (secondIcon != null) {
                            missingId = 2131365169
                            val nameView = ViewLookup.findChildViewById(2131365169, view) as TextView?
                            if (nameView != null) {
                                return VideoRequestBuilder(
                                    view as ConstraintLayout, titleView, avatar, firstIcon, secondIcon, nameView, 6
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the resource name makes the message
            // readable.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Same pattern as bindUserItem with five children; type 19 makes getRoot cast the root as
         * a LinearLayout.
         */
        @JvmStatic
        fun bindInputBar(view: View): VideoRequestBuilder {
            var missingId = 2131362448
            val input = ViewLookup.findChildViewById(2131362448, view) as EditText?
            if (input != null) {
                missingId = 2131363008
                val firstIcon = ViewLookup.findChildViewById(2131363008, view) as ImageView?
                if (firstIcon != null) {
                    missingId = 2131363107
                    val secondIcon = ViewLookup.findChildViewById(2131363107, view) as ImageView?
                    if (secondIcon != null) {
                        missingId = 2131364788
                        val label = ViewLookup.findChildViewById(2131364788, view) as TextView?
                        if (label != null) {
                            missingId = 2131365218
                            val marquee = ViewLookup.findChildViewById(2131365218, view) as MarqueeTextView?
                            if (marquee != null) {
                                return VideoRequestBuilder(
                                    view as LinearLayout, input, firstIcon, secondIcon, label, marquee, 19
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * The eight guidelines and the relative layout are only checked for presence; the content,
         * the page switch and the three top widgets are stored under type 22.
         */
        @JvmStatic
        fun bindRankingHeader(view: View): VideoRequestBuilder {
            var missingId = 2131362159
            val content = ViewLookup.findChildViewById(2131362159, view) as ConstraintLayout?
            if (content != null) {
                // The root cast happens only after the content view is found and throws
                // ClassCastException if the view is no ConstraintLayout.
                val root = view as ConstraintLayout
                missingId = 2131362742
                if ((ViewLookup.findChildViewById(2131362742, view) as Guideline?) != null) {
                    missingId = 2131362743
                    if ((ViewLookup.findChildViewById(2131362743, view) as Guideline?) != null) {
                        missingId = 2131362744
                        if ((ViewLookup.findChildViewById(2131362744, view) as Guideline?) != null) {
                            missingId = 2131362745
                            if ((ViewLookup.findChildViewById(2131362745, view) as Guideline?) != null) {
                                missingId = 2131362746
                                if ((ViewLookup.findChildViewById(2131362746, view) as Guideline?) != null) {
                                    missingId = 2131362747
                                    if ((ViewLookup.findChildViewById(2131362747, view) as Guideline?) != null) {
                                        missingId = 2131362748
                                        if ((ViewLookup.findChildViewById(2131362748, view) as Guideline?) != null) {
                                            missingId = 2131362749
                                            if ((ViewLookup.findChildViewById(2131362749, view) as Guideline?) != null) {
                                                missingId = 2131363891
                                                if ((ViewLookup.findChildViewById(2131363891, view) as RelativeLayout?) != null) {
                                                    missingId = 2131364241
                                                    val switchPage =
                                                        ViewLookup.findChildViewById(2131364241, view) as SwitchPageWidget?
                                                    if (switchPage != null) {
                                                        missingId = 2131365266
                                                        val topOne = ViewLookup.findChildViewById(
                                                            2131365266,
                                                            view
                                                        ) as RankingHeaderUserTopOneWidget?
                                                        if (topOne != null) {
                                                            missingId = 2131365267
                                                            val topTwo = ViewLookup.findChildViewById(
                                                                2131365267,
                                                                view
                                                            ) as RankingHeaderUserTopTwoWidget?
                                                            if (topTwo != null) {
                                                                missingId = 2131365268
                                                                val topThree = ViewLookup.findChildViewById(
                                                                    2131365268,
                                                                    view
                                                                ) as RankingHeaderUserTopThreeWidget?
                                                                if (topThree != null) {
                                                                    return VideoRequestBuilder(
                                                                        root, content, switchPage, topOne,
                                                                        topTwo, topThree, 22
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * The two text views are checked but not stored; the history section, the second
         * container, both flow layouts and the clear button fill the slots under type 23.
         */
        @JvmStatic
        fun bindTagPanel(view: View): VideoRequestBuilder {
            var missingId = 2131362122
            val firstContainer = ViewLookup.findChildViewById(2131362122, view) as ConstraintLayout?
            if (firstContainer != null) {
                missingId = 2131362145
                val secondContainer = ViewLookup.findChildViewById(2131362145, view) as ConstraintLayout?
                if (secondContainer != null) {
                    missingId = 2131362649
                    val firstFlow = ViewLookup.findChildViewById(2131362649, view) as FlowLayout?
                    if (firstFlow != null) {
                        missingId = 2131362650
                        val secondFlow = ViewLookup.findChildViewById(2131362650, view) as FlowLayout?
                        if (secondFlow != null) {
                            missingId = 2131362993
                            val icon = ViewLookup.findChildViewById(2131362993, view) as ImageView?
                            if (icon != null) {
                                missingId = 2131364348
                                if ((ViewLookup.findChildViewById(2131364348, view) as TextView?) != null) {
                                    missingId = 2131364749
                                    if ((ViewLookup.findChildViewById(2131364749, view) as TextView?) != null) {
                                        return VideoRequestBuilder(
                                            view as NestedScrollView, firstContainer, secondContainer, firstFlow,
                                            secondFlow, icon, 23
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Deletes an old tree if present; the debug message is logged only when deletion succeeded
         * and debug logging is on for the tag.
         */
        @JvmStatic
        fun deleteLegacyFiles(file: File) {
            if (file.exists() && deleteRecursively(file)) {
                val message = "Deleted previous Crashlytics file system: " + file.path
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message)
                }
            }
        }

        /**
         * Depth-first, because File.delete fails on a directory that still has entries; the
         * children's results are ignored, and the top delete fails if any child remains.
         */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            // listFiles returns null for a plain file or an I/O error, and then only the file
            // itself is deleted.
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (child in listFiles) {
                    deleteRecursively(child)
                }
            }
            return file.delete()
        }

        /**
         * Locked on the companion so concurrent calls are serialized; a directory is created after
         * deleting any plain file in its place.
         */
        @JvmStatic
        @Synchronized
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                val message =
                    "Unexpected non-directory file: $file; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message)
                }
                file.delete()
            }
            // A failure to create the directory is only logged, and callers still store the File.
            if (!file.mkdirs()) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not create Crashlytics-specific directory: $file"
                )
            }
        }

        /**
         * Works out the player's current period uid and, outside ads, the next ad group after the
         * playback position, then returns the first queue entry that matches. With an empty queue
         * it checks only playingPeriod, and otherwise it returns null.
         */
        @JvmStatic
        fun findMatchingPeriod(
            player: Player,
            queue: ImmutableList<*>,
            playingPeriod: MediaPeriodId?,
            period: androidx.media3.common.Timeline.Period,
        ): MediaPeriodId? {
            val timeline = player.currentTimeline
            val periodIndex = player.currentPeriodIndex
            // An empty timeline gives a null uid and an ad group of -1, so no id with a non-null
            // uid matches.
            val periodUid = if (timeline.isEmpty) null else timeline.getUidOfPeriod(periodIndex)
            val adGroupIndex = if (player.isPlayingAd || timeline.isEmpty) {
                -1
            } else {
                // getPeriod fills the scratch period before the argument is evaluated, so
                // positionInWindowUs belongs to the current period; 5000 ms of content with a
                // window offset of 1000000 us gives 4000000 us.
                timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(Util.msToUs(player.contentPosition) - period.positionInWindowUs)
            }
            for (index in queue.indices) {
                val candidate = queue[index] as MediaPeriodId
                if (isPeriodMatching(
                        candidate,
                        periodUid,
                        player.isPlayingAd,
                        player.currentAdGroupIndex,
                        player.currentAdIndexInAdGroup,
                        adGroupIndex
                    )
                ) {
                    return candidate
                }
            }
            // The playing period is a fallback used only when the queue is empty; a non-empty
            // queue without a match gives null.
            return if (queue.isEmpty() && playingPeriod != null && isPeriodMatching(
                    playingPeriod, periodUid, player.isPlayingAd, player.currentAdGroupIndex, player.currentAdIndexInAdGroup, adGroupIndex
                )
            ) {
                playingPeriod
            } else null
        }

        /**
         * Playing ad group 1 at index 0 matches an id with group 1 and index 0; in content with
         * next group 2, it matches an id with group -1 and next group 2.
         */
        @JvmStatic
        fun isPeriodMatching(
            periodId: MediaPeriodId,
            periodUid: Any?,
            isPlayingAd: Boolean,
            adGroupIndex: Int,
            adIndexInGroup: Int,
            nextAdGroupIndex: Int,
        ): Boolean {
            // The uid must be equal first. During an ad, the group and index must both match.
            // Otherwise the period must be outside any ad group (-1), with its next ad group equal to the next ad
            // group index.
            if (!periodId.periodUid.equals(periodUid)) {
                return false
            }
            // -1 marks an id that is content rather than an ad.
            val periodAdGroup = periodId.adGroupIndex
            return if (isPlayingAd && periodAdGroup == adGroupIndex && periodId.adIndexInAdGroup == adIndexInGroup) {
                true
            } else !isPlayingAd && periodAdGroup == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex
        }

        /**
         * Null gives an immutable empty list; otherwise the list wraps the array, so its size is
         * fixed and set writes through to the array.
         */
        @JvmStatic
        fun <T> asFixedList(array: Array<out T>?): List<T> {
            return if (array == null) Collections.emptyList()
            else array.asList()
        }

    }

}
