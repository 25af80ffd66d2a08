/*
 * Groups four unrelated roles in one class, and each constructor sets up only its own role: a
 * chat-room calculator countdown tied to a fragment, a shape outline builder, a cached lookup of
 * Gservices string values, and an audio capabilities tracker. The fields of the other roles stay
 * unset, so calling a method of another role can fail on an uninitialized lateinit field or do
 * nothing on a null one. calculatePath reuses preallocated corner paths, matrices and point arrays
 * on every call, so one instance must not build two outlines at the same time. The string cache
 * guards its maps with the instance lock. A version token stops a lookup that finishes after a
 * reset from filling the new cache.
 */
package app.calculator

import android.content.ContentResolver
import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.AudioDeviceInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioDeviceCallbackV23
import androidx.media3.exoplayer.audio.ExternalSurroundSoundSettingObserver
import app.ui.anim.CallbackCountDownTimer
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver.Listener as AudioCapabilitiesCallback
import com.facebook.internal.IndexedCallback
import com.google.android.gms.internal.measurement.GservicesLoadException
import com.google.android.gms.internal.measurement.GservicesObserver
import com.google.android.gms.internal.measurement.GservicesReader
import com.google.android.gms.internal.measurement.GservicesUris
import com.google.android.material.shape.CornerSize
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.google.android.material.shape.CornerTreatment
import device.RoutedDevice
import com.google.android.material.shape.ShapeAppearancePathProvider.PathListener as ShapePathListener
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.google.android.material.shape.ShapeAppearanceModel as ShapeModel
import com.google.android.material.shape.ShapePath
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import app.calculator.CalculatorSummaryHandler as CountdownObserverCallback
import app.calculator.UiTimerTask as CountdownTimerTask

/**
 * Holds the room calculator countdown, the shape outline builder, the Gservices string cache
 * and the audio capabilities tracking; each constructor sets up only the fields of its own role.
 */
class CountdownController {

    // Room calculator countdown
    lateinit var host: ChatRoomFragment
    var holder: ViewStub? = null
    var viewModel: ChatRoomBaseViewModel? = null
    lateinit var scratch: Lazy<CalculatorViewModel>
    lateinit var mTextView: TextView
    var countDownTimer: CallbackCountDownTimer? = null
    var timer: Timer? = null
    var timerTask: CountdownTimerTask? = null

    // Shape outline
    lateinit var cornerPaths: Array<ShapePath>
    lateinit var cornerTransforms: Array<Matrix>
    lateinit var edgeTransforms: Array<Matrix>
    lateinit var cornerPoint: PointF
    lateinit var scratchPath: Path
    lateinit var boundsPath: Path
    lateinit var edgePath: ShapePath
    lateinit var scratchPoint: FloatArray
    lateinit var nextPoint: FloatArray
    var checkEdgeIntersections: Boolean = false

    // Gservices string cache
    lateinit var cacheInvalidated: AtomicBoolean
    var stringCache: HashMap<String, String?>? = null
    lateinit var booleanCache: HashMap<String, Any?>
    lateinit var intCache: HashMap<String, Any?>
    lateinit var longCache: HashMap<String, Any?>
    lateinit var floatCache: HashMap<String, Any?>
    var versionToken: Any? = null
    var preloaded: Boolean = false
    lateinit var prefixes: Array<String>
    lateinit var reader: GservicesReader

    // Audio capabilities
    lateinit var context: Context
    lateinit var listener: AudioCapabilitiesCallback
    lateinit var handler: Handler
    var audioDeviceCallback: AudioDeviceCallbackV23? = null
    var changeCallback: IndexedCallback? = null
    var surroundSoundObserver: ExternalSurroundSoundSettingObserver? = null
    private var audioCapabilities: AudioCapabilities? = null
    var enabled: Boolean = false
    var routedDevice: RoutedDevice? = null
    lateinit var audioAttributes: AudioAttributes

    /**
     * Reading scratch.value here forces the activity-scoped CalculatorViewModel to be created.
     * Both observers are bound to the fragment's viewLifecycleOwner, so this constructor must run
     * while the fragment has a view. Running updates reach the callback with index 0 and summary
     * updates with index 1.
     */
    constructor(fragment: ChatRoomFragment, vsTimer: ViewStub, roomBaseViewModel: ChatRoomBaseViewModel) {
        host = fragment
        holder = vsTimer
        viewModel = roomBaseViewModel
        scratch = fragment.activityViewModels<CalculatorViewModel>()
        scratch.value.runningLiveData.observe(
            fragment.viewLifecycleOwner,
            ObserverFunctionAdapter(0, CountdownObserverCallback(this, 0))
        )
        scratch.value.summaryLiveData.observe(
            fragment.viewLifecycleOwner,
            ObserverFunctionAdapter(0, CountdownObserverCallback(this, 1))
        )
    }

    /**
     * kind 3 selects the outline builder, and edge intersection checks start enabled. Any other
     * value selects the string cache.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                cornerPaths = Array(4) { ShapePath() }
                cornerTransforms = Array(4) { Matrix() }
                edgeTransforms = Array(4) { Matrix() }
                cornerPoint = PointF()
                scratchPath = Path()
                boundsPath = Path()
                edgePath = ShapePath()
                scratchPoint = FloatArray(2)
                nextPoint = FloatArray(2)
                checkEdgeIntersections = true
            }
            else -> {
                cacheInvalidated = AtomicBoolean()
                // stringCache starts null, so the first getGservicesString call creates it and
                // registers the content observer.
                stringCache = null
                booleanCache = HashMap(16, 1.0f)
                intCache = HashMap(16, 1.0f)
                longCache = HashMap(16, 1.0f)
                floatCache = HashMap(16, 1.0f)
                versionToken = null
                preloaded = false
                // With no prefixes, the bulk preload in getGservicesString never runs, and every
                // uncached name gets its own single-name query.
                prefixes = emptyArray()
                reader = GservicesReader(5)
            }
        }
    }

    constructor(
        context: Context,
        listener: AudioCapabilitiesCallback,
        audioAttributes: AudioAttributes,
        routedDevice: RoutedDevice?
    ) {
        // The application context is kept so that the tracker holds no reference to a
        // shorter-lived context.
        this.context = context.applicationContext
        this.listener = listener
        this.audioAttributes = audioAttributes
        this.routedDevice = routedDevice
        // The handler uses the calling thread's looper, or the main looper when that thread has
        // none.
        val looper = Looper.myLooper()
        val handlerLooper = looper ?: Looper.getMainLooper()
        handler = Handler(handlerLooper, null)
        // AudioDeviceCallbackV23 is created only on API 23 and above. Below that the field stays
        // null.
        audioDeviceCallback = if (Build.VERSION.SDK_INT >= 23) AudioDeviceCallbackV23(this) else null
        changeCallback = IndexedCallback(8, this)
        val manufacturer = Build.MANUFACTURER
        // The surround sound setting URI is looked up only for two manufacturers. On any other
        // device the uri is null and no observer is created.
        val uri: Uri? = if (manufacturer != "Amazon" && manufacturer != "Xiaomi") {
            null
        } else {
            Settings.Global.getUriFor("external_surround_sound_enabled")
        }
        surroundSoundObserver = if (uri != null) {
            ExternalSurroundSoundSettingObserver(this, handler, this.context.contentResolver, uri)
        } else {
            null
        }
    }

    /** Builds the outline of [model] inside [bounds] into [path], reporting shadow operations to [pathListener]. */
    fun calculatePath(
        model: ShapeModel,
        interpolation: Float,
        bounds: RectF,
        pathListener: ShapePathListener?,
        path: Path
    ) {
        path.rewind()
        val overlappedEdges = scratchPath
        overlappedEdges.rewind()
        // boundsPath is the bounds rectangle. An edge that overlaps a corner is set against it
        // further down.
        boundsPath.rewind()
        boundsPath.addRect(bounds, Path.Direction.CW)
        val point = scratchPoint

        // Corner paths and the transforms placing each corner and the edge after it
        for (i in 0 until 4) {
            val size: CornerSize = when (i) {
                1 -> model.bottomRightCornerSize
                2 -> model.bottomLeftCornerSize
                3 -> model.topLeftCornerSize
                else -> model.topRightCornerSize
            }
            val treatment: CornerTreatment = when (i) {
                1 -> model.bottomRightCorner
                2 -> model.bottomLeftCorner
                3 -> model.topLeftCorner
                else -> model.topRightCorner
            }
            // Each corner shape is built in its own local frame over a 90-degree sweep. It is
            // scaled by interpolation, with a size resolved against bounds.
            treatment.getCornerPath(cornerPaths[i], 90f, interpolation, size.getCornerSize(bounds))
            val next = i + 1
            // The rotation is (i+1)*90, giving 90, 180, 270 and 360 degrees. This turns each local
            // frame to face its side of the bounds.
            val angle = (next * 90).toFloat()
            cornerTransforms[i].reset()
            when (i) {
                1 -> cornerPoint.set(bounds.right, bounds.bottom)
                2 -> cornerPoint.set(bounds.left, bounds.bottom)
                3 -> cornerPoint.set(bounds.left, bounds.top)
                else -> cornerPoint.set(bounds.right, bounds.top)
            }
            // Translating and then pre-rotating means local points are rotated first and then
            // moved to the corner. For example, with bounds (0,0,100,50) and i=0, the local point
            // (x,y) maps to (100-y, x).
            cornerTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y)
            cornerTransforms[i].preRotate(angle)
            val cornerPath = cornerPaths[i]
            // The edge after corner i starts at that corner's mapped end point and uses the same
            // rotation. The edge can therefore be drawn as a plain line along local x.
            point[0] = cornerPath.endX
            point[1] = cornerPath.endY
            cornerTransforms[i].mapPoints(point)
            edgeTransforms[i].reset()
            edgeTransforms[i].setTranslate(point[0], point[1])
            edgeTransforms[i].preRotate(angle)
        }

        // The second pass needs every corner transform from the first pass, because each edge
        // measures the gap to the next corner's start.
        for (i in 0 until 4) {
            point[0] = 0f
            point[1] = cornerPaths[i].startY
            cornerTransforms[i].mapPoints(point)
            if (i == 0) {
                // The first corner opens the outline. Every later corner is joined by a straight
                // line from where the previous edge ended.
                path.moveTo(point[0], point[1])
            } else {
                path.lineTo(point[0], point[1])
            }
            cornerPaths[i].applyToPath(cornerTransforms[i], path)
            if (pathListener != null) {
                val cornerPath = cornerPaths[i]
                val matrix = cornerTransforms[i]
                // The listener (the shape drawable) copies the corner's shadow operations, so
                // reusing cornerPaths on a later call leaves the stored operation unchanged.
                pathListener.onCornerPathCreated(cornerPath, matrix, i)
            }

            val next = i + 1
            // nextIndex wraps 3 back to 0, so the last edge runs from the top-left corner to the
            // top-right corner's start.
            val nextIndex = next % 4
            point[0] = cornerPaths[i].endX
            point[1] = cornerPaths[i].endY
            cornerTransforms[i].mapPoints(point)
            val nextStart = nextPoint
            nextStart[0] = 0f
            nextStart[1] = cornerPaths[nextIndex].startY
            cornerTransforms[nextIndex].mapPoints(nextStart)
            // The edge length is the gap between corner i's end and the next corner's start, minus
            // 0.001 and never below 0. For example, ends at (100,10) and (100,40) give 29.999.
            val edgeLength = Math.max(
                Math.hypot((point[0] - nextStart[0]).toDouble(), (point[1] - nextStart[1]).toDouble()).toFloat() - 0.001f,
                0f
            )
            point[0] = cornerPaths[i].endX
            point[1] = cornerPaths[i].endY
            cornerTransforms[i].mapPoints(point)
            // Distance to the edge center; the result is not used
            if (i != 1 && i != 3) {
                Math.abs(bounds.centerY() - point[1])
            } else {
                Math.abs(bounds.centerX() - point[0])
            }

            val edge = edgePath
            // The shared edgePath is restarted at the local origin and then holds one straight
            // segment of edgeLength.
            edge.reset(0f, 0f, 270f, 0f)
            edge.lineTo(edgeLength, 0f)
            // A fresh Path is used for each edge because intersectsCorner replaces the path it
            // receives with the intersection result.
            val edgeShape = Path()
            edge.applyToPath(edgeTransforms[i], edgeShape)
            // An edge that overlaps either neighbouring corner is collected in overlappedEdges
            // instead of being appended to path. The later union then merges these overlapping
            // pieces.
            if (checkEdgeIntersections && (intersectsCorner(edgeShape, i) || intersectsCorner(edgeShape, nextIndex))) {
                edgeShape.op(edgeShape, boundsPath, Path.Op.DIFFERENCE)
                point[0] = 0f
                point[1] = edge.startY
                edgeTransforms[i].mapPoints(point)
                // Each overlapping edge starts its own subpath at the edge's mapped start point,
                // so it is not joined to the previous one.
                overlappedEdges.moveTo(point[0], point[1])
                edge.applyToPath(edgeTransforms[i], overlappedEdges)
            } else {
                edge.applyToPath(edgeTransforms[i], path)
            }
            if (pathListener != null) {
                val matrix = edgeTransforms[i]
                pathListener.onEdgePathCreated(edge, matrix, i)
            }
        }
        // Both paths are closed. The union runs only when at least one edge was collected, so the
        // common case avoids a path operation.
        path.close()
        overlappedEdges.close()
        if (!overlappedEdges.isEmpty) {
            path.op(overlappedEdges, Path.Op.UNION)
        }
    }

    /**
     * When no timer is set this does nothing. Otherwise the task and the timer are both cancelled
     * and the timer is purged. Both fields are then cleared, so a repeated call is a no-op.
     */
    fun cancelTimer() {
        timer?.let { t ->
            timerTask?.cancel()
            t.cancel()
            t.purge()
            timerTask = null
            timer = null
        }
    }

    fun setAudioCapabilities(value: AudioCapabilities) {
        // The listener is notified only while enabled and only when the new value differs by
        // equals. While disabled, the stored value is left unchanged, so the same value passes
        // once enabled.
        if (enabled && value != audioCapabilities) {
            audioCapabilities = value
            // The listener (the audio sink) checks it runs on its playback looper and pushes the
            // new capabilities to its renderer.
            listener.onAudioCapabilitiesChanged(value)
        }
    }

    fun intersectsCorner(path: Path, index: Int): Boolean {
        val cornerShape = Path()
        cornerPaths[index].applyToPath(cornerTransforms[index], cornerShape)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        cornerShape.computeBounds(bounds, true)
        // op with INTERSECT overwrites the caller's path with the overlap of that path and the
        // corner shape, whose bounds are then measured.
        path.op(cornerShape, Path.Op.INTERSECT)
        path.computeBounds(bounds, true)
        return !bounds.isEmpty || bounds.width() > 1f && bounds.height() > 1f
    }

    fun onAudioDeviceChanged(info: AudioDeviceInfo?) {
        val current = routedDevice
        var device: RoutedDevice? = null
        // When the new info equals the current device's info, nothing happens. This includes both
        // being null.
        if (info == (current?.audioDeviceInfo as AudioDeviceInfo?)) {
            return
        }
        if (info != null) {
            device = RoutedDevice(info)
        }
        // A null info clears the routed device. The capabilities are then recomputed for the new
        // device, or for none.
        routedDevice = device
        setAudioCapabilities(AudioCapabilities.getCapabilities(context, audioAttributes, device?.audioDeviceInfo))
    }

    /**
     * mTextView must be assigned before this call. When the fragment has no context, no new timer
     * is made and only an existing timer is started again.
     */
    fun startCountdown(durationMs: Long) {
        val ctx = host.context
        if (ctx != null) {
            val tv = mTextView
            tv.visibility = View.VISIBLE
            val tv2 = mTextView
            countDownTimer = CallbackCountDownTimer(durationMs, tv2, ctx, null)
        }
        // When the fragment has no context and no timer was made earlier, nothing starts.
        countDownTimer?.start()
    }

    fun getGservicesString(resolver: ContentResolver?, name: String): String? {
        if (resolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var token: Any? = null
        synchronized(this) {
            // The first call creates the string map and a version token. It also registers one
            // observer on the content URI, including all URIs below it.
            if (stringCache == null) {
                cacheInvalidated.set(false)
                stringCache = HashMap(16, 1.0f)
                versionToken = Any()
                resolver.registerContentObserver(GservicesUris.CONTENT_URI, true, GservicesObserver(0, this))
            } else if (cacheInvalidated.getAndSet(false)) {
                stringCache!!.clear()
                booleanCache.clear()
                intCache.clear()
                longCache.clear()
                floatCache.clear()
                versionToken = Any()
                preloaded = false
            }
            // The token is captured under the lock so the result stored after the unlocked query
            // can be checked against it.
            token = versionToken
            // Null values are cached too, so a name already known to be absent returns null
            // without a query.
            if (stringCache!!.containsKey(name)) {
                return stringCache!![name]
            }
            // A name under a listed prefix is answered only from the bulk load. If the name is not
            // found after loading, null is returned without a single-name query.
            for (prefix in prefixes) {
                if (name.startsWith(prefix)) {
                    if (!preloaded) {
                        try {
                            val loaded = reader.queryByPrefixes(resolver, prefixes, GservicesReader(4)) as HashMap<String, String?>
                            if (!loaded.isEmpty()) {
                                val keys = loaded.keys
                                // Removing keys from the key-set view removes them from the loaded
                                // map, so names held in a typed cache are not cached as strings.
                                keys.removeAll(booleanCache.keys)
                                keys.removeAll(intCache.keys)
                                keys.removeAll(longCache.keys)
                                keys.removeAll(floatCache.keys)
                            }
                            if (!loaded.isEmpty()) {
                                // When the string cache is empty, the loaded map is adopted as it
                                // is instead of being copied.
                                if (stringCache!!.isEmpty()) {
                                    stringCache = loaded
                                } else {
                                    stringCache!!.putAll(loaded)
                                }
                            }
                            // preloaded becomes true only after a successful load. After a
                            // GservicesLoadException it stays false, so the next prefixed lookup
                            // tries again.
                            preloaded = true
                        } catch (e: GservicesLoadException) {
                            // Fall back to the entries already cached
                        }
                        if (stringCache!!.containsKey(name)) {
                            return stringCache!![name]
                        }
                    }
                    return null
                }
            }
        }
        // The single-name query runs outside the lock, so other lookups are not blocked while it
        // reads.
        var value: String?
        try {
            // A failed query returns null and caches nothing, so the next call queries again.
            value = reader.queryString(resolver, name)
        } catch (e: GservicesLoadException) {
            return null
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(this) {
            // Only cache when the cache was not reset meanwhile
            if (token === versionToken) {
                // For example, if this call captured token A and a reset made token B in the
                // meantime, the value is returned but not stored.
                stringCache!![name] = value
            }
        }
        return value
    }
}
