/*
 * Turns a subclass's one-dimensional bar pattern into a scaled, centred BitMatrix, and keeps a set
 * of independent static helpers in the companion object. The encoding path runs from h through
 * getPattern and getMargin, which subclasses supply or override. Most helpers are stateless. The
 * class loader lookup is the exception: it caches its loader thread and class loader in shared
 * companion fields, so later calls reuse what the first successful call found. runUpdatesSuspend
 * first lets an InitializerApi fill a list of suspend updates, then runs them in order.
 */
package app.thread.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewParent
import app.flow.InitializerApi
import androidx.emoji2.text.flatbuffer.MetadataListTable
import com.google.zxing.common.BitMatrix
import app.login.LocalUserRepository
import app.media.util.ViewMatch
import app.misc.CallbackDispatcher
import app.friend.sysmsg.DialogInputAction
import app.flow.UpdateCollector
import app.task.HandlerHolder
import com.google.zxing.EncodeHintType as EncodeHint
import com.facebook.internal.K
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.common.base.Supplier
import com.google.common.base.SerializableMemoizingSupplier
import com.google.common.base.NonSerializableMemoizingSupplier
import com.google.zxing.Writer
import com.telvilia.appbase.repository.user.proto.UserDto
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.codeless.internal.PathComponent as ViewPathSegment
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.EnumMap
import kotlin.math.max

/**
 * Subclasses supply the bar pattern through getPattern and may override getMargin. The shared h
 * method stretches that pattern across the requested width, centres it, and copies it down every
 * row.
 */
abstract class Preconditions : Writer {
    /**
     * Encode the contents to boolean array expression of one-dimensional barcode.
     *
     * @param contents barcode contents to encode
     * @return a `boolean[]` of horizontal pixels (`false` = white, `true` = black)
     */
    abstract fun getPattern(contents: String): BooleanArray

    /**
     * Throws IllegalArgumentException for empty contents or a negative width or height. Each
     * pattern module becomes a block of `multiple` equal columns. For example, a 95-module pattern
     * with a margin of 10 gives codeWidth 105. At width 300, multiple is 300/105 = 2 and
     * leftPadding is (300 - 190)/2 = 55, so the bars fill columns 55 to 244. At width 0 the matrix
     * becomes 105 wide with multiple 1 and padding 5.
     */
    fun h(contents: String, format: Int, width: Int, height: Int, hints: EnumMap<EncodeHint, *>?): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        require(!(width < 0 || height < 0)) {
            ("Negative size is not allowed. Input: "
                    + width + "x" + height)
        }

        var sidesMargin = getMargin()
        // A MARGIN hint replaces the default margin. Its value is parsed from its string form, so
        // a value that is not an integer throws NumberFormatException.
        if (hints != null && hints.containsKey(EncodeHint.MARGIN)) {
            sidesMargin = hints[EncodeHint.MARGIN].toString().toInt()
        }

        val code = getPattern(contents)
        val inputWidth = code.size
        val codeWidth = inputWidth + sidesMargin

        // The output never gets narrower than pattern plus margin, and never shorter than one row.
        // A requested height of 0 therefore still yields one row of bars.
        val outputWidth = max(width, codeWidth)
        val outputHeight = max(1, height)

        val multiple = (outputWidth / codeWidth)
        val leftPadding = (outputWidth - (inputWidth * multiple)) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        run {
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                if (code[inputX]) {
                    // Each black module fills a full-height strip `multiple` columns wide. White
                    // modules are left unset.
                    output.setRegion(outputX, 0, multiple, outputHeight)
                }
                inputX++
                outputX += multiple
            }
        }
        return output
    }

    /**
     * Used when no MARGIN hint is given. Subclasses can override it to change the total quiet
     * space, which is split evenly between both sides by leftPadding.
     */
    open fun getMargin(): Int {
        return 10
    }

    companion object {
        /**
         * Throws only when the condition is false. Note that the message comes first, which is the
         * reverse of the argument order used by the checks below.
         */
        fun checkArgument(msg: String, b: Boolean) {
            if (!b) {
                throw IllegalArgumentException(msg)
            }
        }

        /**
         * Checks that count, offset and otherOffset are non-negative. It then checks that the
         * window of count elements starting at offset fits inside length, and that the window
         * starting at otherOffset fits inside otherLength. Each condition is passed along with a
         * message template and the values it refers to.
         */
        fun checkRangeBounds(offset: Int, otherLength: Int, otherOffset: Int, count: Int, length: Int) {
            checks.Preconditions.checkArgument(count >= 0, "count (%d) ! >= 0", count)
            checks.Preconditions.checkArgument(offset >= 0, "offset (%d) ! >= 0", offset)
            checks.Preconditions.checkArgument(otherOffset >= 0, "otherOffset (%d) ! >= 0", otherOffset)
            checks.Preconditions.checkArgument(offset + count <= length, "offset (%d) + count (%d) ! <= %d", offset, count, length)
            checks.Preconditions.checkArgument(otherOffset + count <= otherLength, "otherOffset (%d) + count (%d) ! <= %d", otherOffset, count, otherLength)
        }

        /**
         * Returns c - a clamped to the range 0..b. For example, a=3, b=5, c=10 gives 7, clamped to
         * 5; c=2 gives 0.
         */
        fun clampCount(a: Int, b: Int, c: Int): Int {
            return Math.min(Math.max(c - a, 0), b)
        }

        /**
         * Writes alternating colour runs into arr starting at baseI and returns the total width
         * written. For example, runs [2, 1] with startColor true set arr[baseI] and arr[baseI+1]
         * to true and arr[baseI+2] to false, and return 3. The array must have room for every run,
         * or indexing throws.
         */
        fun fillRuns(arr: BooleanArray, baseI: Int, runs: IntArray, startColor: Boolean): Int {
            var color = startColor
            var count = 0
            var arrI = baseI

            for (run in runs) {
                var i = 0
                while (i < run) {
                    arr[arrI] = color
                    i++
                    arrI++
                }
                count += run
                color = !color
            }

            return count
        }

        /**
         * Throws NullPointerException with a fixed message when value is null, and does nothing
         * otherwise.
         */
        fun checkNotNull(value: Any?) {
            checkNotNullWithMessage(value, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @Throws(IOException::class)
        fun copyStream(stream: InputStream, out: OutputStream): Long {
            var count: Long = 0
            val buffer = ByteArray(8 * 1024)
            var n: Int = stream.read(buffer)
            while (n >= 0) {
                out.write(buffer, 0, n)
                count += n.toLong()
                n = stream.read(buffer)
            }
            return count
        }

        /**
         * Two animators run together: a property animation of the widget's RevealInfo toward the
         * target circle, and a platform circular reveal. The platform reveal starts from the
         * widget's current radius.
         */
        fun createRevealAnimator(widget: CircularRevealWidget, centerX: Float, centerY: Float, maxRadius: Float): AnimatorSet {
            val revealInfo = CircularRevealWidget.RevealInfo(centerX, centerY, maxRadius)
            revealInfo.centerX = centerX
            revealInfo.centerY = centerY
            revealInfo.radius = maxRadius
            val revealAnimator = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                    revealInfo)
            // The widget must already carry a RevealInfo. Otherwise this throws
            // IllegalStateException after the property animator has been built but before anything
            // is returned.
            val currentInfo = widget.revealInfo ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            val startRadius = currentInfo.radius
            val circularReveal = ViewAnimationUtils.createCircularReveal(widget as View, centerX.toInt(), centerY.toInt(), startRadius, maxRadius)
            val set = AnimatorSet()
            set.playTogether(revealAnimator, circularReveal)
            return set
        }

        /**
         * Starts a fresh HandlerThread only when the holder has no thread or its thread has died.
         * A live thread is kept, together with its handler. Returns false only if creating or
         * starting the thread throws OutOfMemoryError, and true in every other case.
         */
        fun ensureHandlerThread(handlerHolder: HandlerHolder, name: String): Boolean {
            try {
                if (handlerHolder.thread == null || !handlerHolder.thread!!.isAlive) {
                    val handlerThread = HandlerThread(name)
                    handlerThread.start()
                    handlerHolder.handler = Handler(handlerThread.looper)
                    handlerHolder.thread = handlerThread
                }
                return true
            } catch (e: OutOfMemoryError) {
                return false
            }
        }

        /**
         * Recursively matches views against a path of segments, one segment per depth. Each view's
         * key is its parent's key plus "." plus its index among visible siblings. For example,
         * "root" and index 2 give "root.2", and that view's first visible child gets "root.2.0". A
         * view is added when it satisfies the last segment. After a match, its visible children
         * are tried against the next segment.
         */
        fun findViewsByPath(view: View?, path: List<ViewPathSegment>, depth: Int, index: Int, mapKey: String): ArrayList<ViewMatch> {
            val myGuid = mapKey + "." + index
            val result = ArrayList<ViewMatch>()
            if (view == null) return result
            if (depth >= path.size) {
                // Past the end of the path the view matches and its children are still searched.
                result.add(ViewMatch(view, myGuid))
            } else {
                val segment = path[depth]
                // A ".." segment does not test this view. Instead it tries every visible child of
                // the parent, including this view if it is visible, against the next segment. It
                // then returns without descending into this view's children.
                if (segment.className == "..") {
                    val parent: ViewParent? = view.parent
                    if (parent is ViewGroup) {
                        val children = getVisibleChildren(parent)
                        var i = 0
                        while (i < children.size) {
                            result.addAll(findViewsByPath(children[i], path, depth + 1, i, myGuid))
                            i++
                        }
                    }
                    return result
                }
                // A "." segment accepts this view as matched and stops, without searching its
                // children.
                if (segment.className == ".") {
                    result.add(ViewMatch(view, myGuid))
                    return result
                }
                // An index of -1 accepts any position. Any other value must equal the view's
                // position among its parent's visible children.
                if (segment.index != -1 && index != segment.index) {
                    return result
                }

                // The class check passes on an exact canonical name match. A name containing
                // "android." also passes when its last dotted part equals the view's simple class
                // name. For example, a segment class "android.widget.TextView" accepts a view
                // whose simple name is TextView.
                if (view::class.java.canonicalName != segment.className) {
                    if (segment.className.matches(".*android\\..*".toRegex())) {
                        val elem = segment.className.split(".")
                        if (elem.isEmpty()) {
                            return result
                        }
                        val clsName = elem[elem.size - 1]
                        if (view::class.java.simpleName != clsName) {
                            return result
                        }
                    } else {
                        return result
                    }
                }
                // Each bit of matchBitmask adds one required check: 1 tests the id, 2 the text, 8
                // the content description, 0x10 the hint, and 4 the tag. The text, description,
                // hint and tag checks accept either the raw value or its K.f(K.Z(...)) form.
                if ((segment.matchBitmask and 1) > 0 && segment.id != view.id) {
                    return result
                }
                if ((segment.matchBitmask and 2) > 0) {
                    val viewText = ViewHierarchy.getTextOfView(view)
                    val wildText = K.f(K.Z(viewText))
                    if (segment.text != viewText && segment.text != wildText) {
                        return result
                    }
                }
                if ((segment.matchBitmask and 8) > 0) {
                    val viewContentDescription = view.contentDescription?.toString() ?: ""
                    val wildContentDescription = K.f(K.Z(viewContentDescription))
                    if (segment.description != viewContentDescription && segment.description != wildContentDescription) {
                        return result
                    }
                }
                if ((segment.matchBitmask and 0x10) > 0) {
                    val viewHint = ViewHierarchy.getHintOfView(view)
                    val wildHint = K.f(K.Z(viewHint))
                    if (segment.hint != viewHint && segment.hint != wildHint) {
                        return result
                    }
                }
                if ((segment.matchBitmask and 4) > 0) {
                    val viewTag = view.tag?.toString() ?: ""
                    val wildTag = K.f(K.Z(viewTag))
                    if (segment.tag != viewTag && segment.tag != wildTag) {
                        return result
                    }
                }
                // Only the final segment records a match. Views matching earlier segments serve
                // only as routes to their children.
                if (depth == (path.size - 1)) {
                    result.add(ViewMatch(view, myGuid))
                }
            }
            if (view is ViewGroup) {
                val children = getVisibleChildren(view)
                var i = 0
                while (i < children.size) {
                    result.addAll(findViewsByPath(children[i], path, depth + 1, i, myGuid))
                    i++
                }
            }
            return result
        }

        /**
         * Keeps only VISIBLE children, so INVISIBLE and GONE views are dropped. Child order is
         * preserved, so the returned positions are the indexes that path segments compare against.
         */
        fun getVisibleChildren(view: ViewGroup): ArrayList<View> {
            val children = ArrayList<View>()
            for (i in 0 until view.childCount) {
                val v = view.getChildAt(i)
                if (v.visibility == View.VISIBLE) {
                    children.add(v)
                }
            }
            return children
        }

        /**
         * Values that are already NonSerializableMemoizingSupplier or SerializableMemoizingSupplier are returned unchanged. Serializable values go to
         * SerializableMemoizingSupplier, and everything else, null included, goes to NonSerializableMemoizingSupplier.
         */
        fun wrapSupplier(supplier:  Supplier<*>?): Supplier<*>? {
            return if (supplier is NonSerializableMemoizingSupplier<*>) {
                supplier
            } else if (supplier is SerializableMemoizingSupplier<*>) {
                supplier
            } else if (supplier is Serializable) {
                SerializableMemoizingSupplier(supplier)
            } else {
                NonSerializableMemoizingSupplier(supplier)
            }
        }

        /**
         * str1 must be the same length as str2 or exactly one character longer, and any other pair
         * throws IllegalArgumentException. For example, "ace" and "bd" give "abcde".
         */
        fun interleave(str1: String, str2: String): String {
            val lengthDiff = str1.length - str2.length
            if (lengthDiff < 0 || lengthDiff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val sb = StringBuilder(str1.length + str2.length)
            for (i in 0 until str1.length) {
                sb.append(str1[i])
                if (str2.length > i) {
                    sb.append(str2[i])
                }
            }
            return sb.toString()
        }
        /**
         * Parse EmojiMetadata from mapped buffer of EmojiCompat file
         *
         * @throws IOException
         */
        @Throws(IOException::class)
        fun readEmojiMetadata(byteBuffer: MappedByteBuffer): MetadataListTable {
            // Computes the vtable start as the table position minus the signed 32-bit value stored
            // at that position.
            fun readOffset(variableBlob: MetadataListTable): Int {
                val position: Int = variableBlob.position
                return position - (variableBlob.buffer as ByteBuffer).getInt(position)
            }
            // Works on a duplicate so that the caller's buffer keeps its own position and byte
            // order. The content itself is shared.
            val input: ByteBuffer = byteBuffer.duplicate().apply {
                order(ByteOrder.BIG_ENDIAN) // The file is encoded with big endian
                position(position() + Int.SIZE_BYTES) // skip the leading 4-byte field
            }

            // Reads the table count as an unsigned 16-bit value.
            val tableCount = input.short.toInt().and(0xFFFF)
            if (tableCount > 100) {
                // Cannot have that many of tables.
                throw IOException("Cannot read metadata.")
            }

            // skip the remaining 6 header bytes
            input.position(input.position() + 6)

            var metaTableOffset = -1L
            var i = 0
            // Each table record takes 16 bytes: a tag, a skipped int, an unsigned 32-bit offset
            // and another skipped int. The loop stops at the first record whose tag matches.
            while (i < tableCount) {
                val tag = input.getInt()
                input.position(input.position() + Int.SIZE_BYTES)
                val offset = input.int.toLong().and(0xFFFFFFFFL)
                input.position(input.position() + Int.SIZE_BYTES)

                if (1835365473 == tag) {
                    metaTableOffset = offset
                    break
                }
                i += 1
            }

            // check if metaTableOffset has a correct value until this point, stop this method and throw exception if it not happened to set.
            if (metaTableOffset != -1L) {
                val metaTableOffsetInt = metaTableOffset.toInt()
                // This moves to the absolute offset metaTableOffsetInt, then skips 12 header bytes
                // before reading the unsigned list length.
                input.position(input.position() + (metaTableOffsetInt - input.position()))
                input.position(input.position() + Long.SIZE_BYTES + Int.SIZE_BYTES)
                val listLength = input.int.toLong().and(0xFFFFFFFFL)

                // Each list entry takes 12 bytes: a key, an unsigned offset relative to the meta
                // table, and a skipped int. Only the two accepted keys are used, and the first one
                // found is returned.
                for (i_metalist in 0 until listLength) {
                    val key = input.int
                    val keyOffset = input.int.toLong().and(0xFFFFFFFFL)
                    input.getInt()
                    if (1164798569 != key && 1701669481 != key) {
                        // skip entries with any other key
                        continue
                    }
                    input.position((keyOffset + metaTableOffset).toInt())
                    val v_mb = MetadataListTable()
                    // inbuffer is the same object as input, so this switches the whole duplicate
                    // to little-endian for all later reads.
                    val inbuffer: ByteBuffer = input.apply {
                        order(ByteOrder.LITTLE_ENDIAN) // in earlier parts we use BIG_ENDIAN, we just change the flag we need
                    }
                    // The absolute getInt leaves the position unchanged. For example, position 500
                    // with listOffset 12 gives position = 512. Then vtableStart = position minus the signed int stored at
                    // position, and vtableSize is the short stored at vtableStart.
                    val listOffset = inbuffer.getInt(inbuffer.position())
                    val position = inbuffer.position() + listOffset
                    v_mb.buffer = input
                    v_mb.position = position
                    v_mb.vtableStart = readOffset(v_mb)
                    v_mb.vtableSize = (v_mb.buffer as ByteBuffer).getShort(v_mb.vtableStart).toInt()
                    return v_mb
                }
            }
            // Reached when no table tag matched, or when the list held neither accepted key.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Pre-fills the dialog with a string resource formatted with the current nickname. An
         * empty string is used when there is no user or no nickname. The two actions are a
         * CallbackDispatcher and a DialogInputAction that receives the builder and addCallback.
         */
        fun showNicknameDialog(context: Context, titleResId: Int, addCallback: (String) -> Unit) {
            val currentUser: UserDto? = LocalUserRepository.currentUser
            val oldName = currentUser?.nickName ?: ""
            val nickname = String.format(context.getString(2131886859), oldName)
            val builder: QMUIDialog.EditTextDialogBuilder = QMUIDialog.EditTextDialogBuilder(context).apply {
                this.setTitle(titleResId)
                this.setDefaultText(nickname)
                addAction(0, 2131886419, 1, CallbackDispatcher(15))
                addAction(0, 2131886504, 0, DialogInputAction(this, addCallback, 0))
            }
            builder.show()
            // Runs after show(), placing the cursor at the end of the pre-filled text. The safe
            // call skips this when the builder holds no edit text.
            builder.editText?.setSelection(nickname.length)
        }

        /**
         * Same dialog as showNicknameDialog, with a fixed title resource.
         */
        fun showDefaultNicknameDialog(context: Context, addCallback: (String) -> Unit) {
            showNicknameDialog(context, 2131886861, addCallback)
        }

        /**
         * Returns exifOrientation + 1 for inputs 0 through 5 and 1 for anything else. For example,
         * 3 gives 4 and 7 gives 1.
         */
        fun findRotation(exifOrientation: Int): Int {
            val intArray = intArrayOf(1, 2, 3, 4, 5, 6)
            for (tryRotation in intArray) {
                if (tryRotation.let { it - 1 } == exifOrientation) {
                    return tryRotation
                }
            }
            return 1
        }
        /**
         * Cached loader thread. Once set, it is reused even if reading its class loader fails.
         */
        @JvmField
        var loaderThread: Thread? = null
        /**
         * Cached result. Once it is non-null, getDynamiteClassLoader returns it without any
         * further search.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Synchronized on the companion, so concurrent callers fill the two cached fields only
         * once. Returns null when the main thread has no thread group, or when no thread was found
         * or created. If reading the context class loader throws SecurityException, the loader
         * stays null and a later call tries the read again on the cached thread.
         */
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                var thread = loaderThread
                if (thread == null) {
                    // Search for the current dynamite thread - if it exists get its context classloader
                    // otherwise start a new dynamite loader context with a null context classloader
                    val rootGroup = Looper.getMainLooper().thread.threadGroup ?: return null
                    // The search holds the monitor of Void's class object. That is a JVM-wide
                    // shared lock, so any other code locking the same object waits on this search.
                    thread = synchronized(Void::class.java) { findGmsDynamiteThread(rootGroup) }
                    loaderThread = thread
                }
                if (thread != null) {
                    synchronized(thread) {
                        try {
                            dynamiteClassLoader = thread.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }
            }
            return dynamiteClassLoader
        }

        /**
         * Looks for a "dynamiteLoader" group under the root group and creates it if absent. It
         * then looks in that group for a thread named "GmsDynamite", or creates and starts one
         * with a null context class loader. A SecurityException while starting is logged, and the
         * new thread is still returned. A SecurityException elsewhere is logged and yields null.
         */
        private fun findGmsDynamiteThread(rootGroup: ThreadGroup): Thread? {
            try {
                val groups = arrayOfNulls<ThreadGroup>(rootGroup.activeGroupCount())
                rootGroup.enumerate(groups)
                val dynamiteGroup: ThreadGroup? = groups.firstOrNull { it!!.name == "dynamiteLoader" }
                val group = dynamiteGroup ?: ThreadGroup(rootGroup, "dynamiteLoader")
                val threads = arrayOfNulls<Thread>(group.activeCount())
                group.enumerate(threads)
                val dynamiteThread: Thread? = threads.firstOrNull { it!!.name == "GmsDynamite" }

                return dynamiteThread ?: try {
                    // Either the dynamiteGroup is missing or the dynamiteThread hasn't spawned yet
                    val t = DynamiteThread(group, "GmsDynamite")
                    try {
                        t.contextClassLoader = null
                        t.start()
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    }
                    t
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    null
                }
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
            }
            return null
        }
        /**
         * Hands the collector to api.updateData, which can add suspend updates to updateList. Each
         * queued update then runs in order, even after an earlier one fails. The first Throwable
         * is rethrown at the end, with any later ones attached to it as suppressed exceptions.
         */
        suspend fun <T> runUpdatesSuspend(updates: List<*>, api: InitializerApi<T>) {
            val updateList = ArrayList<suspend () -> Unit>()
            val collector = UpdateCollector(updates, updateList, null)

            api.updateData(collector)

            var exception: Throwable? = null
            for (update in updateList) {
                try {
                    update()
                } catch (e: Throwable) {
                    if (exception == null) {
                        exception = e
                    } else {
                        exception.addSuppressed(e)
                    }
                }
            }

            exception?.let { throw it }
        }
    }
}
