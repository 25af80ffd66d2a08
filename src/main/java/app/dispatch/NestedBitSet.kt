/*
 * Serves several unrelated roles picked by kind and by the constructor used, with bits and target
 * reused as shared state for each role. As a growable bit set (kind 6), bits holds positions 0 to
 * 63 and target links to the next NestedBitSet. Every bit operation recurses into that chain with
 * position minus 64. As a Media3 ExtractorInput built with an offset (kind 4), it forwards to the
 * wrapped input, subtracting the offset from reported positions and adding it back to seek and
 * retry positions. As a Fresco FrameScheduler (kind 8), it caches the loop duration in bits. Other
 * kinds act as request callbacks or as a log-size counter.
 */
package app.dispatch

import account.bind.ChangePhoneOrEmailInfoFragment
import android.app.Activity
import android.content.Intent
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.ForwardingSeekMap
import androidx.media3.extractor.SeekPoint
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.misc2.AppHub
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseFragmentV1
import androidx.core.util.Preconditions
import app.dispatch.CustomBackgroundFragment as RegProfileViewModel
import app.util2.AppUtils
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationInformation
import com.facebook.fresco.animation.frame.FrameScheduler
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.utils.log.IXLogAnalyzer

/**
 * Shared callback and helper class; [kind] selects the role. With kind 6 it is a chain of
 * 64-bit buckets used as a growable bit set.
 */
class NestedBitSet : SimpleResultCallback, ExtractorInput, ExtractorOutput, FrameScheduler, IXLogAnalyzer {
    /**
     * Fixed for the instance; only onError, onSuccess and toString branch on it, while the other
     * methods act on whatever target holds.
     */
    val kind: Int
    /**
     * Meaning depends on role: the 64-bit bucket, the start offset, the cached loop duration (-1
     * until computed), a price or user id reported by onSuccess, or the running character count of
     * recordLogSize.
     */
    var bits: Long = 0L
    /**
     * Meaning depends on role: the next bucket (null when none), the wrapped input, the animation,
     * the fragment, or the window start time in milliseconds.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 starts as an empty bucket with no next level, kind 9 keeps target null, and every
        // other kind sets target to an empty string.
        when (kind) {
            6 -> bits = 0L
            9 -> {}
            else -> {
                bits = 0L
                target = ""
            }
        }
    }

    constructor(bits: Long, kind: Int, target: Any?) {
        this.kind = kind
        this.bits = bits
        this.target = target
    }

    /**
     * Callback form: the fragment is held in target and bits carries the value onSuccess reports.
     */
    constructor(fragment: BaseFragmentV1<*>?, bits: Long, kind: Int) {
        this.kind = kind
        target = fragment
        this.bits = bits
    }

    constructor(payload: AnimationInformation) {
        kind = 7
        Preconditions.checkNotNull(payload)
        target = payload
    }

    constructor(animationInformation: AnimationBackend) {
        kind = 8
        target = animationInformation
        // -1 marks the loop duration as not yet computed, and computeDuration fills it on first
        // use.
        bits = -1L
    }


    constructor(input: ExtractorInput, bits: Long) {
        this.kind = 4
        target = input
        // The wrapped input must already be at or past the offset, so getPosition starts at zero
        // or above.
        Assertions.checkArgument(input.position >= bits)
        this.bits = bits
    }
    /**
     * Positions of 64 or more create the next bucket if needed and recurse; for example
     * setBit(130) sets bit 2 of the third bucket.
     */
    fun setBit(position: Int) {
        if (position >= 64) {
            ensureChild()
            (target as NestedBitSet).setBit(position - 64)
        } else {
            bits = bits or (1L shl position)
        }
    }



    /**
     * Position seen from the offset: a wrapped position of 1000 with bits 200 reports 800.
     */
    override fun getPosition(): Long {
        return (target as ExtractorInput).position - bits
    }


    /**
     * Creates a bucket only when none exists, so higher bits already stored are kept.
     */
    fun ensureChild() {
        if (target as NestedBitSet? == null) {
            target = NestedBitSet(6)
        }
    }

    /**
     * Reading a high position also creates missing buckets, so a read can lengthen the chain;
     * unset bits read as false.
     */
    fun getBit(position: Int): Boolean {
        return if (position >= 64) {
            ensureChild()
            (target as NestedBitSet).getBit(position - 64)
        } else {
            bits and (1L shl position) != 0L
        }
    }

    /**
     * Returns the sum of all frame durations; computed on the first call and cached afterwards.
     */
    fun computeDuration(): Long{
        // Any value but -1 is the cached sum: durations 100, 100 and 50 ms give 250 on the first
        // call, and later calls return 250 without reading the frames again; zero frames give 0.
        if (bits != -1L) return bits

        bits=0L
        val awb=target as AnimationBackend
        val count=awb.frameCount
        for(i in 0 until count){
            bits+=awb.getFrameDurationMs(i)
        }

        return bits
    }

    /**
     * Inserts value at position and moves every higher bit up by one across all buckets; in one
     * bucket, bits 0b1011 with insertBit(1, false) gives low 0b1 and high 0b1010 shifted to
     * 0b10100, so the result is 0b10101.
     */
    fun insertBit(position: Int, value: Boolean) {
        if (position >= 64) {
            ensureChild()
            (target as NestedBitSet).insertBit(position - 64, value)
        } else {
            // remember the top bit, it is carried into the next bucket
            val carryBit = bits and Long.MIN_VALUE != 0L
            // shift everything at or above the index up by one, keep the lower bits
            val indexBitmask = (1L shl position) - 1
            val low = bits and indexBitmask
            val high = bits and indexBitmask.inv()
            bits = high shl 1 or low
            // now handle index
            if (value) setBit(position) else clearBit(position)
            // push the carried bit into the next bucket
            if (carryBit || target as NestedBitSet? != null) {
                ensureChild()
                (target as NestedBitSet).insertBit(0, carryBit)
            }
        }
    }

    /**
     * Returns the old bit and moves every higher bit down by one, pulling bit 0 of the next bucket
     * into bit 63; empty buckets are kept in the chain.
     */
    fun removeBit(position: Int): Boolean {
        return if (position >= 64) {
            ensureChild()
            (target as NestedBitSet).removeBit(position - 64)
        } else {
            val mask = 1L shl position
            val value = bits and mask != 0L
            bits = bits and mask.inv() // clear
            // keep the bits below the index and rotate the ones above it down by one
            val indexBitmask = mask - 1
            // The cleared position is the lowest bit of the upper part, so rotating right moves
            // that zero to bit 63; e.g. 0b10110 with removeBit(1) returns true, clears to 0b10100
            // and rotates to 0b1010.
            bits = (bits and indexBitmask) or java.lang.Long.rotateRight(bits and indexBitmask.inv(), 1)
            val nested = target as NestedBitSet?
            if (nested != null) {
                // if the next level had a bit, set our high one
                if (nested.getBit(0)) setBit(63)
                // remove lowest bit at the level below
                (target as NestedBitSet).removeBit(0)
            }
            value
        }
    }

    /**
     * Unlike setBit and getBit, a high position with no next bucket is left alone, since such bits
     * already read as 0.
     */
    fun clearBit(position: Int) {
        if (position >= 64) {
            val child = target as NestedBitSet?
            if (child != null) {
                child.clearBit(position - 64)
            }
        } else {
            bits = bits and (1L shl position).inv()
        }
    }

    /**
     * Returns the number of set bits blow the given index.
     */
    fun rank(index: Int): Int {
        val next = target as NestedBitSet?
        if (next == null) {
            // The check matters because Kotlin masks shift counts to six bits, so 1L shl 64 is 1
            // and the mask would count nothing; e.g. bits 0b1011 with rank(2) masks to 0b11 and
            // gives 2.
            if (index >= 64) {
                // if index exceeds max, return all bits set
                return bits.countOneBits()
            }
            // mask out any bits equal or larger than 'index'
            return (bits and ((1L shl index) - 1)).countOneBits()
        }
        if (index < 64) {
            // mask out any bits equal or larger than 'index'
            return (bits and ((1L shl index) - 1)).countOneBits()
        }

        // Past the first bucket all 64 positions here count, so rank(70) adds this bucket's ones
        // to next.rank(6).
        return  bits.countOneBits()+ next.rank(index-64)
    }

    /**
     * The highest bucket is printed first, with buckets joined by xx and each shown in binary
     * without leading zeros, so the part widths vary.
     */
    override fun toString(): String {
        if (kind!=6) return super.toString()
        val next = target
        if (next == null) {
            return java.lang.Long.toBinaryString(bits)
        }
        return next.toString() + "xx" + java.lang.Long.toBinaryString(bits)
    }

    /**
     * Zeroes every bucket but keeps the chain, so later operations reuse the buckets already
     * there.
     */
    fun clearAll() {
        bits = 0
        (target as NestedBitSet?)?.clearAll()
    }

    override fun getLength(): Long {
        return (target as ExtractorInput).length-bits
    }

    /**
     * Forwards with allowEndOfInput false, as do the short forms of readFully, skipFully and
     * advancePeekPosition.
     */
    override fun peekFully(dummyBuffer: ByteArray, healOffset: Int, length: Int) {
        (target as ExtractorInput).peekFully(dummyBuffer, healOffset, length, false)
    }

    /**
     * Reverses the subtraction in getPosition: a seek point at byte 500 with offset 200 reaches
     * target as 700.
     */
    override fun seekMap(seekMap: SeekMap) {
        val offsetSeekMap = object : ForwardingSeekMap(seekMap) {
            // Seek positions of the wrapped map are moved up by the start offset.
            override fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints {
                val points = seekMap.getSeekPoints(timeUs)
                return SeekMap.SeekPoints(
                    SeekPoint(points.first.timeUs, points.first.position + bits),
                    SeekPoint(points.second.timeUs, points.second.position + bits)
                )
            }
        }
        (target as ExtractorOutput).seekMap(offsetSeekMap)
    }
    override fun getPeekPosition(): Long {
        return (target as ExtractorInput).peekPosition-bits
    }

    override fun onError(code: Int?) {
        when (kind) {
            0 -> {
                val fragment = target as RegProfileViewModel
                // The buy-error handling runs only for error code 50053 when isAdded holds. Loading is
                // dismissed on every error.
                if (fragment.isAdded && code == 50053) {
                    fragment.handleBuyError()
                }
                fragment.dismissLoading()
            }

            else -> {
                // Every other kind treats target as a ChangePhoneOrEmailInfoFragment and only
                // hides its loading state.
                val caller = target as ChangePhoneOrEmailInfoFragment
                caller.hideLoading()
            }
        }
    }

    override fun skipFully(length: Int) {
        (target as ExtractorInput).skipFully(length, false)
    }

    override fun readFully(
        buffer: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ): Boolean {
        return (target as ExtractorInput).readFully(buffer, offset, length, allowEndOfInput)
    }

    override fun resetPeekPosition() {
        (target as ExtractorInput).resetPeekPosition()
    }

    override fun endTracks() {
        (target as ExtractorOutput).endTracks()
    }

    override fun advancePeekPosition(length: Int) {
        (target as ExtractorInput).advancePeekPosition(length,false)
    }

    override fun peekFully(
        buffer: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ): Boolean {
      return  (target as ExtractorInput).peekFully(buffer, offset, length, allowEndOfInput)
    }

    override fun track(id: Int, type: Int): TrackOutput {
        return (target as ExtractorOutput).track(id,type)
    }

     override fun onSuccess() {
         when (kind) {
             0 -> {
                 // Dismisses loading, shows a toast and finishes the activity with RESULT_OK and
                 // the result extra; the purchase event with bits as price is reported even when
                 // there is no activity.
                 val fragment = target as RegProfileViewModel
                 fragment.dismissLoading()
                 AppUtils.postShortToastRes(2131886510)
                 fragment.activity?.run {
                     val intent = Intent().apply {
                         putExtra("BackgroundCustomActivity.EXTRA_RESULT", true)
                     }
                     setResult(Activity.RESULT_OK, intent)
                     finish()
                 }
                 androidx.privacysandbox.ads.adservices.java.internal.a_2.h(
                     "sto_custom_bg_buy_suc",
                     "type",
                     "1"
                 )
                     .putLong(bits, "price").report()
             }

             else -> {
                 // With an activity, the verify page opens with bits as userId; without one, only
                 // loading is hidden.
                 val caller = target as ChangePhoneOrEmailInfoFragment
                 caller.hideLoading()
                 caller.activity?.run {
                     AppHub.showAccountVerifyPage(
                         this,
                         7,
                         userId = bits,
                         changBingMobilePeriod = caller.changeBindPeriod
                     )
                 }
             }
         }
    }

    override fun recordLogSize(msg: String) {
        // Locking this keeps concurrent log writers from losing additions to bits or reporting one
        // window twice.
        synchronized(this){
            val len = msg.length.toLong()

            if (target == null){
                target = System.currentTimeMillis()
                bits=len;
            }else{
                val timeNow=System.currentTimeMillis()
                // Example: 10 characters at time 0, then 20 at 100000 ms gives 30; 5 characters at
                // 300000 reports 30, resets the start time and leaves bits at 5.
                if (timeNow - (target as Long) >= 300000L) {
                    val byteNum=bits
                    AnalyticsEvent("xlog_print_size_in_hour", 7)
                        .putLong(byteNum, "quantity")
                        .report();

                    bits = 0L;
                    target =  System.currentTimeMillis()
                }
                bits+=len
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return (target as ExtractorInput).read(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (target as ExtractorInput).readFully(buffer, offset, length, false)
    }

    override fun skip(length: Int): Int {
        return (target as ExtractorInput).skip(length)
    }

    override fun skipFully(length: Int, allowEndOfInput: Boolean): Boolean {
        return (target as ExtractorInput).skipFully(length, allowEndOfInput)
    }

    override fun peek(buffer: ByteArray, offset: Int, length: Int): Int {
        return (target as ExtractorInput).peek(buffer, offset, length)
    }

    override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean {
        return (target as ExtractorInput).advancePeekPosition(length, allowEndOfInput)
    }

    /**
     * Retry positions arrive relative to the offset, so it is added back before forwarding.
     */
    override fun <E : Throwable> setRetryPosition(position: Long, e: E) {
        (target as ExtractorInput).setRetryPosition(position + bits, e)
    }

    // Kind 8: frames are dropped to keep time; the loop lasts computeDuration() ms.
    override fun getLoopDurationMs(): Long = computeDuration()

    override fun isInfiniteAnimation(): Boolean =
        (target as AnimationInformation).loopCount == AnimationInformation.LOOP_COUNT_INFINITE

    /**
     * Finite animations end once completed loops reach loopCount; with a 1000 ms loop and
     * loopCount 2, time 1999 still picks a frame and 2000 returns FRAME_NUMBER_DONE.
     */
    override fun getFrameNumberToRender(animationTimeMs: Long, lastFrameTimeMs: Long): Int {
        val loopDurationMs = getLoopDurationMs()
        // A zero duration would make the modulo below divide by zero, so time 0 is used instead.
        if (loopDurationMs == 0L) return frameNumberWithinLoop(0L)
        if (!isInfiniteAnimation() && animationTimeMs / loopDurationMs >= (target as AnimationInformation).loopCount) {
            return FrameScheduler.FRAME_NUMBER_DONE
        }
        return frameNumberWithinLoop(animationTimeMs % loopDurationMs)
    }

    /**
     * Start of the frame within the loop, the sum of the durations before it; frame 0 starts at 0.
     */
    override fun getTargetRenderTimeMs(frameNumber: Int): Long {
        var time = 0L
        for (i in 0 until frameNumber) time += (target as AnimationInformation).getFrameDurationMs(i)
        return time
    }

    /**
     * Returns where the current frame ends: with an infinite animation of three 100 ms frames,
     * time 750 is 150 into the loop, the sum stops at 200, and the result is 800.
     */
    override fun getTargetRenderTimeForNextFrameMs(animationTimeMs: Long): Long {
        val loopDurationMs = getLoopDurationMs()
        if (loopDurationMs == 0L) return FrameScheduler.NO_NEXT_TARGET_RENDER_TIME.toLong()
        if (!isInfiniteAnimation() && animationTimeMs / loopDurationMs >= (target as AnimationInformation).loopCount) {
            return FrameScheduler.NO_NEXT_TARGET_RENDER_TIME.toLong()
        }
        val timeInLoop = animationTimeMs % loopDurationMs
        var nextFrameTime = 0L
        val frameCount = (target as AnimationInformation).frameCount
        var i = 0
        while (i < frameCount && nextFrameTime <= timeInLoop) {
            nextFrameTime += (target as AnimationInformation).getFrameDurationMs(i)
            i++
        }
        return animationTimeMs + (nextFrameTime - timeInLoop)
    }

    /**
     * Returns the frame whose span contains the time: durations 100 and 100 with time 150 reach
     * 200 after two frames, giving frame 1; a time exactly on a boundary falls in the next frame.
     */
    private fun frameNumberWithinLoop(timeInLoopMs: Long): Int {
        var frame = 0
        var duration = 0L
        do {
            duration += (target as AnimationInformation).getFrameDurationMs(frame)
            frame++
        } while (timeInLoopMs >= duration)
        return frame - 1
    }
}
