/*
 * Holds four untyped slots (owner, subject, state, flag) whose meaning depends on which
 * constructor filled them, and each group of methods casts the slots to the types its constructor
 * stored. The groups are: a preference-backed string cache with its setting factories, a composer
 * that rebuilds animated-image frames from disposal rules and cached bitmaps, a custom-key store
 * that schedules one pending write, and a disk-cache editor. There are also a room entry that
 * observes view-model LiveData, per-table reference counts with change reporting, an auto-init
 * flag for messaging, and a result callback that removes a deleted moment reply in place. A method
 * used on an instance built for another group fails at its cast.
 */
package ui.tabs

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.opengl.Matrix
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import java.util.concurrent.Executor
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.BecomingNoisyReceiverTask
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo
import androidx.work.impl.utils.CustomKeysWriteTask
import actions.ViewAction
import bindings.StubBinding
import app.status.SwitchObserver as IndexedObserver
import app.chatroom.listeners.ChatRoomBaseViewModel as ChatRoomViewModel
import com.google.android.gms.common.internal.Preconditions
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import com.google.android.gms.internal.measurement.MeasurementSetting
import com.google.android.gms.measurement.internal.MeasurementPreferences
import com.google.firebase.crashlytics.internal.metadata.CustomKeysStore
import com.google.firebase.DataCollectionDefaultChange
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.messaging.FirebaseMessaging
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import diskcache.CacheRecord
import diskcache.FileCache
import handlers.SubscriberHandler
import app.dispatch.FunctionObserver
import androidx.paging.AsyncPagedListDiffer as ListDiffer
import ui.sectionlist.CommentGroup as ReplyGroup
import app.chatroom.calculator.ViewPostAction as LayoutAction
import app.family.FamilyEntryUpdater as StubObserverAction
import app.util2.AppUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.sqrt

class SeatsCallback : SimpleResultCallback {
    /**
     * Depending on the constructor: MeasurementPreferences, a string, a clearing Paint, an
     * Executor, a FileCache, a view binding, or an IntArray of change codes.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Depending on the constructor: the preference key, a Uri, a fragment, the animation backend,
     * an AtomicMarkableReference to the key store, the cache entry, or a LongArray of counts.
     */
    @JvmField
    var subject: Any? = null

    /** The room fragment of the contribution variant (kept in [subject]). */
    val fragment: Any?
        get() = subject

    /**
     * Depending on the constructor: the cached string, a view stub, the compositor callback, the
     * pending-task reference, the per-value written flags, the last active states, or the stored
     * auto-init value.
     */
    @JvmField
    var state: Any? = null

    /**
     * Depending on the constructor: whether the string was loaded, the stub was inflated, frames
     * render as deltas, changes are pending, playback is on, or auto-init has been read.
     */
    @JvmField
    var flag = false

    constructor(owner: MeasurementPreferences?, key: String?) {
        this.owner = owner
        // Fails at once for a null or empty key, so the preference reads and writes always have a
        // key.
        Preconditions.checkNotEmpty(key)
        subject = key
    }

    constructor(uri: Uri?, first: String?, second: String?, flag: Boolean, extraFlag: Boolean) {
        subject = uri
        state = first
        owner = second
        this.flag = flag
    }

    constructor(fragment: ChatRoomFragment, viewStub: ViewStub, vm: ChatRoomViewModel, variant: Int) {
        // Variant 1 keeps only the stub and observes seatModeLiveAlias; any other variant also
        // keeps the fragment and observes roomInfoLive. Both observers are bound to
        // viewLifecycleOwner, so they stop when the fragment's view is destroyed.
        when (variant) {
            1 -> {
                state = viewStub
                val familyData = vm.seatModeLiveAlias
                familyData.observe(fragment.viewLifecycleOwner, FunctionObserver(StubObserverAction(this, 0)))
            }
            else -> {
                subject = fragment
                state = viewStub
                vm.roomInfoLive.observe(fragment.viewLifecycleOwner, IndexedObserver(2, this))
            }
        }
    }

    constructor(backend: AnimatedDrawableBackend?, flag: Boolean, callback: AnimatedImageCompositor.Callback?) {
        subject = backend
        state = callback
        this.flag = flag
        val paint = Paint()
        owner = paint
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        // A transparent fill in SRC mode replaces pixels instead of blending, so each rectangle
        // drawn with this paint clears that area to transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    constructor(owner: Executor?, flag: Boolean) {
        this.owner = owner
        state = AtomicReference<Any?>(null)
        this.flag = flag
        // Whether flag is set selects a size of 8192 or 1024 for the key store; the mark starts
        // false, meaning nothing is waiting to be written.
        val keys = CustomKeysStore(if (flag) 8192 else 1024)
        subject = AtomicMarkableReference(keys, false)
    }

    constructor(cache: FileCache, entry: CacheRecord) {
        owner = cache
        subject = entry
        // Only an entry that is not yet readable gets written flags, one for each of the cache's
        // values.
        state = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor() {
    }

    /**
     * Frame 0 always starts on a blank canvas. A later frame is independent only when the frame
     * before it disposes to background and covers the whole canvas, which leaves it fully cleared.
     */
    fun canSkipFrame(frameIndex: Int): Boolean {
        if (frameIndex != 0) {
            val backend = subject as AnimatedDrawableBackend
            backend.getFrameInfo(frameIndex)
            val previousInfo = backend.getFrameInfo(frameIndex - 1)
            if (previousInfo.disposalMethod != AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND || !isFullFrame(previousInfo)) {
                return false
            }
        }
        return true
    }

    /**
     * True when the frame sits at (0,0) and matches the backend's size: a 100x80 frame at (0,0) on
     * a 100x80 backend is full, but the same frame at (1,0) is not.
     */
    fun isFullFrame(frameInfo: AnimatedDrawableFrameInfo): Boolean {
        if (frameInfo.xOffset == 0) {
            if (frameInfo.yOffset == 0) {
                val backend = subject as AnimatedDrawableBackend
                val width = backend.width
                if (frameInfo.width == width) {
                    if (frameInfo.height == backend.height) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Each factory wraps this instance and the key in a MeasurementSetting together with its
     * default value.
     */
    fun newBooleanEntry(key: String?, defaultValue: Boolean): MeasurementSetting {
        return MeasurementSetting(this, key, defaultValue, 2)
    }

    fun newLongEntry(defaultValue: Long, key: String?): MeasurementSetting {
        return MeasurementSetting(this, key, defaultValue, 0)
    }

    fun newStringEntry(key: String?, defaultValue: String?): MeasurementSetting {
        return MeasurementSetting(this, key, defaultValue, 3)
    }

    @Throws(IOException::class)
    fun commit() {
        // Hands this editor back to its FileCache and reports the edit as successful.
        FileCache.completeEdit(owner as FileCache, this, true)
    }

    /**
     * Only the first call reads the preference under the key in subject; later calls return the
     * cached value, even when that value is null.
     */
    fun getCachedString(): String? {
        if (!flag) {
            flag = true
            state = (owner as MeasurementPreferences).preferences().getString(subject as String?, null)
        }
        return state as String?
    }

    fun getFile(): File? {
        // The cache object is the lock, so this check and the marking happen under the same lock
        // as the cache's other synchronized work.
        synchronized(owner as FileCache) {
            val entry = subject as CacheRecord
            // Throws when the entry's current editor is another object or none.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // A new entry records that value 0 has been handed out for writing.
            if (!entry.readable) {
                val written = state as BooleanArray
                written[0] = true
            }
            val file = entry.cleanFiles[0]
            // Recreates the cache directory if it was removed, so writing to the returned file can
            // succeed.
            if (!(owner as FileCache).directory.exists()) {
                (owner as FileCache).directory.mkdirs()
            }
            return file
        }
    }

    /**
     * The contribution entry (the fragment/view stub constructor, observed by SwitchObserver kind 2):
     * whether its stub was inflated, the stub, and the entry's binding once inflated.
     */
    var inflated: Boolean
        get() = flag
        set(value) { flag = value }
    val viewStub: Any?
        get() = state
    var binding: Any?
        get() = owner
        set(value) { owner = value }

    /** The entry's inflated view (null until its stub is inflated); SeatsLayoutHelper aligns it with the seats. */
    val giftView: View?
        get() = (binding as androidx.viewbinding.ViewBinding?)?.root

    /** The seats were laid out again, so the entry view is measured anew. */
    fun onSeatsLayoutChanged() {
        giftView?.requestLayout()
    }

    fun getLayout(): ConstraintLayout? {
        // The subject slot is read as a StubBinding, and a null slot gives a null layout.
        val binding = subject as StubBinding?
        return binding?.root as ConstraintLayout?
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        initAutoInit()
        val enabled = state as Boolean?
        return if (enabled != null) {
            enabled
        }
        else {
            FirebaseApp.getInstance().isDataCollectionDefaultEnabled
        }
    }

    override fun onError(code: Int?) {
        (subject as MomentCommentListFragment).hideLoading()
    }

    /**
     * When flag is false the whole comment list is reloaded. When it is true, state holds the
     * parent comment and owner holds the deleted reply, and the reply is removed in place.
     */
    override fun onSuccess() {
        val fragment = subject as MomentCommentListFragment
        fragment.hideLoading()
        AppUtils.postShortToastRes(2131886437)
        if (flag) {
            val commentId = (state as UserMomentCommentInfo).commentId
            val replyId = (owner as UserMomentCommentInfo).commentId
            val adapter = fragment.adapter
            val currentList = (adapter.d as ListDiffer<*>).currentList
            if (currentList != null) {
                val snapshot = currentList.snapshot()
                val info = snapshot.firstOrNull { (it as UserMomentCommentInfo).commentId == commentId } as UserMomentCommentInfo?
                    ?: return
                // The parent's snapshot index is also used as its group index, so groups must line
                // up one-to-one with the list items.
                val index = snapshot.indexOf(info)
                val reply = info.userMomentCommentInfos?.firstOrNull { it.commentId == replyId }
                val replies = info.userMomentCommentInfos
                if (replies != null) {
                    val replyIndex = replies.indexOf(reply)
                    // The parent's reply count drops by one even when the reply row is not on
                    // screen.
                    info.commentCount = info.commentCount - 1L
                    info.userMomentCommentInfos = info.userMomentCommentInfos?.filter { it.commentId != replyId }
                    val groups = adapter.groups
                    // Adapter position of the removed reply, or -1 when it is not shown
                    val position: Int
                    if (index >= 0 && index < groups.size) {
                        val group = groups[index] as ReplyGroup
                        val headerOffset = if (group.hasHeader) 1 else 0
                        if (replyIndex >= 0 && group.childrenCount > replyIndex) {
                            // Example: with the parent at group 2 whose items start at offset 7, a
                            // header, and reply index 1, the position is 7 + 1 + 1 = 9.
                            position = adapter.getItemOffset(index) + replyIndex + headerOffset
                        } else {
                            position = -1
                        }
                    } else {
                        position = -1
                    }
                    // childrenCount is reduced before notifyItemRemoved, so the adapter's item
                    // count already matches when the removal is announced.
                    if (position >= 0) {
                        (groups[index] as ReplyGroup).childrenCount--
                        adapter.notifyItemRemoved(position)
                    }
                    val moment = fragment.viewModel.momentInfo.value as UserMomentInfo?
                    if (moment != null) {
                        moment.commentCount = moment.commentCount - 1L
                        val viewModel = fragment.viewModel
                        // postValue lets observers of the moment's comment total update from any
                        // thread.
                        viewModel.momentInfo.postValue(moment)
                    }
                }
            }
            return
        }
        fragment.viewModel.loadComments()
    }

    /**
     * Raises each listed table's count in subject. It returns true and marks changes pending when
     * any count goes from 0 to 1. A repeated ID counts twice: retain(3, 3) raises table 3 by 2 but
     * reports one change.
     */
    fun retain(vararg tableIds: Int): Boolean {
        var changed = false
        synchronized(this) {
            var index = 0
            val length = tableIds.size
            while (index < length) {
                val tableId = tableIds[index]
                val counts = subject as LongArray
                val count = counts[tableId]
                counts[tableId] = count + 1
                if (count == 0L) {
                    flag = true
                    changed = true
                }
                index += 1
            }
        }
        return changed
    }

    /**
     * The mirror of retain: a count falling from 1 to 0 marks a pending change.
     */
    fun release(vararg tableIds: Int): Boolean {
        var changed = false
        synchronized(this) {
            var index = 0
            val length = tableIds.size
            while (index < length) {
                val tableId = tableIds[index]
                val counts = subject as LongArray
                val count = counts[tableId]
                counts[tableId] = count - 1
                if (count == 1L) {
                    flag = true
                    changed = true
                }
                index += 1
            }
        }
        return changed
    }

    fun setCachedString(value: String?) {
        val editor = (owner as MeasurementPreferences).preferences().edit()
        editor.putString(subject as String?, value)
        // apply writes the file in the background, and setting state right after keeps the
        // in-memory copy in step.
        editor.apply()
        state = value
    }

    /**
     * When CustomKeysStore.setValue reports no change, nothing is marked or scheduled. Otherwise only the caller
     * whose compareAndSet succeeds submits the task, so concurrent changes share one pending task.
     */
    fun setCustomKey(key: String?, value: String?): Boolean {
        synchronized(this) {
            if (!((subject as AtomicMarkableReference<*>).reference as CustomKeysStore).setValue(key, value)) {
                return false
            }
            @Suppress("UNCHECKED_CAST")
            val reference = subject as AtomicMarkableReference<CustomKeysStore>
            // Sets the mark to true, meaning the store has changes not yet written.
            reference.set(reference.reference, true)
        }
        val task = CustomKeysWriteTask(1, this)
        @Suppress("UNCHECKED_CAST")
        val pending = state as AtomicReference<Any?>
        // compareAndSet succeeds only while no task is pending, so just one caller submits. The
        // loop repeats only if the pending slot was emptied again between the attempt and the
        // check.
        do {
            if (pending.compareAndSet(null, task)) {
                (owner as Executor).execute(task)
                return true
            }
        } while (pending.get() == null)
        return true
    }

    fun setPlaying(playing: Boolean) {
        // flag tracks the current state, so repeated calls with the same value post nothing.
        if (playing == flag) {
            return
        }
        val handler = owner as HandlerWrapper
        if (playing) {
            handler.post(BecomingNoisyReceiverTask(this, 0))
            flag = true
            return
        }
        handler.post(BecomingNoisyReceiverTask(this, 1))
        flag = false
    }

    fun renderFrame(frameIndex: Int, bitmap: Bitmap) {
        val backend = subject as AnimatedDrawableBackend
        val renderDirect = flag
        // In delta mode the backend draws onto whatever the bitmap already holds, with no clearing
        // and no replay.
        if (renderDirect) {
            backend.renderDeltas(frameIndex, Canvas(bitmap))
            return
        }
        val canvas = Canvas(bitmap)
        var start = 0
        // Clears the whole bitmap to transparent before the frame is rebuilt.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC)
        val skip = canSkipFrame(frameIndex)
        val callback = state as AnimatedImageCompositor.Callback
        val paint = owner as Paint
        if (!skip) {
            // Walk back to the closest frame the canvas can be rebuilt from
            var index = frameIndex - 1
            while (index >= 0) {
                val frameInfo = backend.getFrameInfo(index)
                // Disposal methods in order: 1 do not dispose, 2 to background, 3 to previous.
                val disposal = frameInfo.disposalMethod.ordinal + 1
                val type: Int
                if (disposal != 1) {
                    if (disposal != 2) {
                        type = if (disposal == 3) 3 else 4
                    } else if (isFullFrame(frameInfo)) {
                        type = 2
                    } else {
                        type = 1
                    }
                } else {
                    type = 1
                }
                // Action 0 is kept content, which may be taken from a cached bitmap. Action 1 is a
                // full-frame clear, so the next frame starts clean. Action 2 is
                // dispose-to-previous, so the walk goes on to earlier frames. Action 3 stops the
                // walk at this frame.
                val action = type - 1
                if (action != 0) {
                    if (action == 1) {
                        start = index + 1
                        break
                    }
                    if (action != 3) {
                        index--
                        continue
                    }
                } else {
                    val cachedInfo = backend.getFrameInfo(index)
                    // A cached bitmap of this frame replaces replaying everything before it. Its
                    // area is cleared if it disposes to background, and the replay then starts at
                    // the next frame.
                    val cached = callback.getCachedBitmap(index)
                    if (cached != null) {
                        try {
                            canvas.drawBitmap(cached.get() as Bitmap, 0.0f, 0.0f, null)
                            if (cachedInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND) {
                                val left = cachedInfo.xOffset
                                val top = cachedInfo.yOffset
                                canvas.drawRect(left.toFloat(), top.toFloat(), (left + cachedInfo.width).toFloat(), (top + cachedInfo.height).toFloat(), paint)
                            }
                        } catch (e: Throwable) {
                            if (!renderDirect) {
                                // The cached reference is closed on both the error path and the
                                // normal path, so it is released either way.
                                cached.close()
                            }
                            throw e
                        }
                        start = index + 1
                        if (!renderDirect) {
                            cached.close()
                        }
                        break
                    }
                    if (!canSkipFrame(index)) {
                        index--
                        continue
                    }
                }
                // Example: when rendering frame 5, suppose frame 4 does not dispose and has no
                // cache, and frame 3 is full-frame dispose-to-background. The walk stops at 3 with
                // start 4, so frame 4 is replayed before frame 5.
                start = index
                break
            }
        } else {
            start = frameIndex
        }
        while (start < frameIndex) {
            val frameInfo = backend.getFrameInfo(start)
            val disposal = frameInfo.disposalMethod.ordinal + 1
            // A frame that disposes to previous leaves nothing behind, so it is not replayed.
            // Other frames are drawn and reported, and background-disposal areas are cleared after
            // they are reported.
            if (disposal != 3) {
                backend.renderFrame(start, canvas)
                callback.onIntermediateResult(start, bitmap)
                if (disposal == 2) {
                    val left = frameInfo.xOffset
                    val top = frameInfo.yOffset
                    canvas.drawRect(left.toFloat(), top.toFloat(), (left + frameInfo.width).toFloat(), (top + frameInfo.height).toFloat(), paint)
                }
            }
            start++
        }
        backend.getFrameInfo(frameIndex)
        // The requested frame is drawn last, with no disposal applied.
        backend.renderFrame(frameIndex, canvas)
    }

    /**
     * Returns null when nothing changed since the last call. Otherwise each table gets 0 for
     * unchanged, 1 for became active, or 2 for became inactive, compared with its last reported
     * state. Example: counts [2, 0] with last states [false, true] give [1, 2]. A copy is
     * returned, so the caller cannot alter the stored array.
     */
    fun getChangedStates(): IntArray? {
        synchronized(this) {
            if (flag) {
                val counts = subject as LongArray
                var i = 0
                for (count in counts) {
                    val next = i + 1
                    // 0: unchanged, 1: became active, 2: became inactive
                    var change = 1
                    val active = count > 0L
                    val lastStates = state as BooleanArray
                    if (active != lastStates[i]) {
                        val changes = owner as IntArray
                        if (!active) {
                            change = 2
                        }
                        changes[i] = change
                    } else {
                        (owner as IntArray)[i] = 0
                    }
                    lastStates[i] = active
                    i = next
                }
                flag = false
                return (owner as IntArray).clone()
            }
        }
        return null
    }

    @Synchronized
    fun initAutoInit() {
        // Runs only once: after the first call, flag keeps later calls from reading again or
        // subscribing twice.
        if (flag) {
            return
        }
        state = readAutoInitEnabled()
        // Only with no stored or manifest value does it subscribe to data-collection default
        // changes through subject.
        if (state == null) {
            (subject as Subscriber).subscribe(DataCollectionDefaultChange::class.java, SubscriberHandler(18))
        }
        flag = true
    }

    fun readAutoInitEnabled(): Boolean? {
        // The default app, which FirebaseMessaging serves; getInstance throws when it is not initialized.
        val app = FirebaseApp.getInstance()
        val context = app.applicationContext
        // A value stored in the messaging preferences takes priority over the manifest meta-data.
        val preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        if (preferences.contains("auto_init")) {
            return preferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        }
        // Null means neither source sets a value, including when the package lookup fails.
        return null
    }

    fun highlightView() {
        // Acts only when flag is set. Both actions are posted, so they run after the current
        // layout pass.
        if (flag) {
            val layout = getLayout()
            if (layout != null) {
                layout.post(LayoutAction(layout, 0))
            }
            val view: View? = getLayout()
            if (view != null) {
                val label: View? = view.findViewById<TextView>(2131364654)
                if (label != null) {
                    label.post(ViewAction(label, 13, view))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildRotationMatrix(rotation: FloatArray, source: FloatArray) {
            Matrix.setIdentityM(rotation, 0)
            val length = sqrt(
                (source[8] * source[8] + source[10] * source[10]).toDouble()
            ).toFloat()
            rotation[0] = (source[10] / length)
            rotation[2] = (source[8] / length)
            rotation[8] = (-source[8] / length)
            rotation[10] = (source[10] / length)
        }
    }
}
