/*
 * Packs many unrelated roles into one object whose three fields each method reads in its own way.
 * value holds the backing object: a long array, scratch buffer, list, path ring, byte pool,
 * strategy array, compress format or a screen component. count holds a size, cursor, limit, index
 * or quality. The constructors choose that object, several by kind, and every method then casts
 * value to the type it expects, so calling a method that does not match how the instance was built
 * fails at the cast. The result callbacks and collect branch on kind; the array, varint, ring,
 * copy, recovery and transcode methods depend only on value's type.
 */
package app.media.layout

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.InputBinding
import com.facebook.common.internal.Preconditions
import app.contacts.ContactFollowFragment
import app.flow.CountingCollector
import app.flow.SourceFlow
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayResource
import com.bumptech.glide.load.Options as TranscodeOptions
import app.log.LogUtil
import app.props.StorePropsFragment
import app.utils.AppUtils as StoreNavigator
import app.stream.ForwardingCollector
import app.util2.AppUtils
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.facebook.common.memory.ByteArrayPool
import com.facebook.soloader.recovery.RecoveryStrategy
import com.facebook.soloader.SoSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvilia.selmeria.module.room.component.seats.inviteusertoseat.InviteUserInfoAdapter.InviteButtonClickListener
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.home.component.MatchGameComponent
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Multi-purpose holder: callbacks, flows, buffers and lists whose behaviour is chosen by [kind].
 */
class TypedHolder: SimpleResultCallback, Flow<Any>, FollowResultCallback, RecoveryStrategy, AccessibilityViewCommand, InviteButtonClickListener, ResourceTranscoder<Bitmap, ByteArray> {
    /**
     * Role selector read by onError, onSuccess, onFailure and collect; the other methods ignore
     * it.
     */
    @JvmField
    var kind = 0
    /**
     * Its meaning follows the role: logical length of the long array, bytes peeked by readVarint,
     * list limit, JPEG quality, copy chunk size, index of the next strategy, number of paths
     * recorded, or a row position.
     */
    @JvmField
    var count = 0
    @JvmField
    var value: Any? = null

    /**
     * The marker only gives the overload a distinct signature; value stays null and count stays 0.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Same three fields as the next constructor; only the argument order differs.
     */
    constructor(count: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.count = count
        this.value = value
    }

    constructor(value: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    /**
     * count is the index of the next strategy recover will try, so it starts at the first one.
     */
    constructor(strategies: Array<RecoveryStrategy>) {
        kind = 7
        value = strategies
        count = 0
    }

    /**
     * Picks the backing object from kind; the marker only separates this overload from the others.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            10 -> {
                // Starts with 32 slots; addLong doubles the array when it is full.
                this.value = LongArray(32)
            }
            12 -> {
                // Eight bytes hold the longest value readVarint can peek: one marker byte and up
                // to seven more.
                this.value = ParsableByteArray(8)
            }
            15 -> {
                this.value = ArrayList<Any>()
                // Upper bound that setRolloutAssignments applies to incoming lists.
                count = 128
            }
            16 -> {
                this.value = Bitmap.CompressFormat.JPEG
                // Quality that transcode passes to Bitmap.compress.
                count = 100
            }
            else -> {
                // Every other kind becomes a five-slot ring of paths for recordApkPath.
                value = arrayOfNulls<String>(5)
                count = 0
            }
        }
    }

    /**
     * Copy role: count is both the buffer size taken from the pool and the most bytes read per
     * call in copyStream.
     */
    constructor(pool: ByteArrayPool) {
        kind = 2
        Preconditions.checkArgument(true)
        count = 16384
        value = pool
    }

    /**
     * count stays 0, so getLong rejects every index until addLong or appendLongs runs.
     */
    constructor(capacity: Int) {
        kind = 10
        this.value = LongArray(capacity)
    }

    /**
     * Checks against count rather than the array length, so spare capacity past the logical end is
     * never returned.
     */
    fun getLong(index: Int) =
            if (index < 0 || index >= count) {
                throw IndexOutOfBoundsException("Invalid index " + index + ", size is " + count)
            } else {
                (value as LongArray?)!![index]
            }


    /**
     * With capacity 32 and count 32, the array grows to 64 before the value is stored at index 32.
     */
    fun addLong(value: Long) {
        val longs = this.value as LongArray
        if (count == longs.size) {
            this.value = Arrays.copyOf(longs, count * 2)
        }
        (this.value as LongArray)[count++] = value
    }
    /**
     * Grows to the larger of double the size or the exact need: count 30, capacity 32 and 50 new
     * values need 80, so the array becomes 80 long, not 64.
     */
    fun appendLongs(longs: LongArray) {
        val length = count + longs.size
        val current = value as LongArray
        if (length > current.size) {
            value = Arrays.copyOf(current, Math.max(current.size * 2, length))
        }
        // Copies after the last stored element, then moves count to the new end.
        System.arraycopy(longs, 0, value as LongArray, count, longs.size)
        count = length
    }

    /** Peeks an EBML-style unsigned value; returns [Long.MIN_VALUE] when the first byte is 0. */
    fun readVarint(input: ExtractorInput): Long {
        // Reuses the shared scratch array: byte 0 takes the marker and the following bytes take
        // the rest of the value.
        val scratch = value as ParsableByteArray
        input.peekFully(scratch.data, 0, 1, false)
        var i = scratch.data[0].toInt() and 255
        if (i == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var varintSize = 0
        // Counts leading zero bits to find the extra length: a first byte of 0x40 stops with mask
        // 0x40 and one extra byte, while 0x80 needs none.
        while ((i and mask) == 0) {
            mask = mask shr 1
            varintSize++
        }
        // Clears the marker bit, so 0x41 followed by 0x02 gives (1 shl 8) + 2 = 258.
        i = i and (mask.inv())
        input.peekFully(scratch.data, 1, varintSize, false)
        for (j in 0 until varintSize) {
            i = (scratch.data[j + 1].toInt() and 255) + (i shl 8)
        }
        // Since the input is only peeked, count keeps a running total of bytes covered, marker
        // byte included.
        count += varintSize + 1
        return i.toLong()
    }

    /**
     * Moves the bottom sheet held in value to the state stored in count and always reports the
     * command as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?) =
            (value as BottomSheetBehavior<*>).setState(count).let { true }

    /**
     * Invalidates the following list's data source so it reloads, then animates the row at index
     * count with the flag true.
     */
    fun reloadPage(position: Int) {
        val medalItemEvent = (value as ContactFollowFragment).viewModel.followingLiveData.value
        medalItemEvent?.dataSource?.invalidate()
        val view = ((value as ContactFollowFragment).binding as InputBinding?)?.recyclerView
        (value as ContactFollowFragment).recommendAdapter.animateRemove(count, true, view, (value as ContactFollowFragment).isVisible)
    }

    /**
     * The parameter shadows the field, hence this.value; kind 3 reports to a store screen, kind 18
     * to a photo manager, and any other kind treats value as a match component.
     */
    override fun onError(value: Int?) {
        when (kind) {
             3 -> {
                 (this.value as StorePropsFragment).hideLoading()
                 (this.value as StorePropsFragment).let { it.handleErrorCode(it, value) }
             }
             18 -> {
                 (this.value as PhotoManagerActivity).dismissLoading()
             }
             else -> {
                 (this.value as MatchGameComponent).fragment.dismissLoading()
                LogUtil.logError("MultiUserGame", "[MatchGameComponent] cancelMatch failed. code:$value")
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            // Kind 5 is the follow callback of a ContactFollowFragment row.
            5 -> reloadPage(count)
            // For a purchase, count picks the follow-up: 11 sends an analytics event with the
            // prop's prices, 5 opens the store's mine page.
            3 -> {
                AppUtils.postShortToastRes(R.string.prop_buy_success)
                (value as StorePropsFragment).hideLoading()
                when (count) {
                    11 -> {
                        val prop =
                            (value as StorePropsFragment).getPropViewModel().findProp((value as StorePropsFragment).getSelectedPropId())
                        prop?.propPrices?.let { prices ->
                            val event = AnalyticsEvent("sto_ring_buy_suc", 7)
                            event.putString("type", prices.toString())
                            event.report()
                        }
                    }
                    5 -> {
                        (value as StorePropsFragment).context?.let { context ->
                            StoreNavigator.openStoreMine(5, context)
                        }
                    }
                }
            }
            18 -> {
                (value as PhotoManagerActivity).dismissLoading()
                val event = AnalyticsEvent("album_modify_display_count", 7)
                a_2.k(count, event, "code")
            }
            else -> {
                (this.value as MatchGameComponent).fragment.dismissLoading()
                MatchGameComponent.reportError(count, "mu_game_match_canceled")
                (this.value as MatchGameComponent).matchId = null
                LogUtil.debug("MultiUserGame", "[MatchGameComponent] cancelMatch success")
            }
        }
    }

    /** A follow that failed (kind 5) leaves the row and ends the follow in progress. */
    override fun onFailure(code: Int?) {
        if (kind == 5) {
            refreshPage()
        }
    }

    /**
     * Same row animation as reloadPage but with the flag false and no data-source reload.
     */
    fun refreshPage() {
        val view = ((value as ContactFollowFragment).binding as InputBinding?)?.recyclerView
        (value as ContactFollowFragment).recommendAdapter.animateRemove(count, false, view, (value as ContactFollowFragment).isVisible)
    }

    @Synchronized
    fun getItems(): List<Any> {
        // Copies before wrapping, so the list handed out does not change when
        // setRolloutAssignments later refills value.
        return Collections.unmodifiableList(ArrayList(value as ArrayList<Any>))
    }
    @Synchronized
    fun setRolloutAssignments(rolloutAssignmentList: List<Any>): Boolean {
        (value as ArrayList<Any>).clear()
        var list = rolloutAssignmentList
        // Keeps only the first count entries: with the limit 128, a 200-entry list keeps entries 0
        // to 127.
        if (list.size > count) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: $count", null)
            list = list.subList(0, count)
        }
        // Returns the result of addAll, which is false when the list is empty.
        return (value as ArrayList<Any>).addAll(list)
    }

    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            // Kind 4 wraps the downstream collector with a fresh counter and the limit count; any
            // other kind delegates to a nested holder, so holders can chain.
            4 -> (value as SourceFlow).collect(CountingCollector(Ref.IntRef(), count, collector))
            else -> (value as TypedHolder).collect(ForwardingCollector(collector, count))
        }
    }

    /** Keeps the paths in a ring buffer; returns false when the path is already recorded. */
    @Synchronized
    fun recordApkPath(basePath: String): Boolean {
        // Linear scan; empty slots are null and never match a path.
        for (path in value as Array<String?>) {
            if (basePath == path) {
                return false
            }
        }
        val message = StringBuilder("Recording new base apk path: ").append(basePath).append("\n")
        appendRecordedPaths(message)
        Log.w("SoLoader", message.toString())
        val paths = value as Array<String?>
        // With the five-slot ring, the sixth path (count 5) overwrites slot 0, the oldest.
        paths[count % paths.size] = basePath
        count++
        return true
    }

    @Synchronized
    fun appendRecordedPaths(dump: StringBuilder) {
        dump.append("Previously recorded ").append(count).append(" base apk paths.")
        if (count > 0) {
            dump.append(" Most recent ones:")
        }
        var i = 0
        while (i < (value as Array<String?>).size) {
            val paths = value as Array<String?>
            // Walks from newest to oldest and skips negative indices while fewer paths than slots
            // exist: count 7 with five slots prints slots 1, 0, 4, 3, 2.
            val index = count - i - 1
            if (index >= 0) {
                val path = paths[index % paths.size]
                dump.append("\n").append(path).append(" (").append(if (File(path).exists()) "exists" else "does not exist").append(")")
            }
            i++
        }
    }

    /** Assumes that inputStream and output are not null  */
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, output: OutputStream) {
        val byteArrayPool = (value as ByteArrayPool?)!!
        // Borrows a buffer of count bytes; each read asks for at most that many.
        val arr = byteArrayPool.get(count) as ByteArray
        try {
            var read: Int
            // Loops until end of stream; a read of 0 bytes writes nothing and tries again.
            while (inputStream.read(arr, 0, count).also { read = it } != -1) {
                output.write(arr, 0, read)
            }
        } finally {
            // Returns the buffer to the pool even when a read or write throws.
            byteArrayPool.release(arr)
        }
    }

    /**
     * count persists between calls, so each strategy is tried at most once over the holder's life,
     * and once count reaches 6 every call returns false.
     */
    override fun recover(e: UnsatisfiedLinkError, sources: Array<SoSource>): Boolean {
        while (true) {
            if (count >= 6) {
                return false
            }
            if ((value as Array<RecoveryStrategy>)[count++].recover(e, sources)) {
                return true
            }
        }
    }

    /**
     * Compresses with the format in value and the quality in count, recycles the source resource,
     * and wraps the bytes.
     */
    override fun transcode(toTranscode: Resource<Bitmap>, options: TranscodeOptions): Resource<ByteArray>? {
        val os = ByteArrayOutputStream()
        val bitmap = toTranscode.get() as Bitmap?
        bitmap!!.compress(value as Bitmap.CompressFormat, count, os)
        // Recycled only after compress has read the pixels into the stream.
        toTranscode.recycle()
        return ByteArrayResource(os.toByteArray())
    }
}
