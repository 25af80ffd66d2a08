package app.callbacks

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.util.Log

import androidx.emoji2.text.EmojiSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.media3.common.Effect
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.profileinstaller.ProfileInstaller

import app.util2.AppUtils
import androidx.room.Room
import app.im.ImLoginManager
import android.view.inputmethod.InputConnection
import listeners.EventListener
import app.log.LogUtil

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.facebook.imagepipeline.core.DiskStorageFactory
import com.facebook.imagepipeline.core.DynamicDefaultDiskStorageFactory
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.cache.disk.DiskStorage
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.InstallReferrerUtil
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.chatroom.repository.music.db.MusicPlaylistDatabase
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.utils.log.Log.Config
import com.telvilia.vgo.module.moment.post.MomentPostActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.photoview.OnMatrixChangedListener

import java.io.Serializable

/**
 * The mode value only changes logging: 4 logs as the AppsFlyer launch report, 6 logs onError as
 * the welcome message check, and any other value logs as the FCM push token setup.
 */
class CallbackHub(@JvmField val mode: Int) :
    IOAID,
    FollowResultCallback,
    StackTraceTrimmingStrategy,
    AppsFlyerRequestListener,
    V2TIMValueCallback<V2TIMMessage>,
    Config,
    Effect,
    ExtractorOutput,
    OnMatrixChangedListener,
    EventListener,
    V2TIMCallback,
    InstallReferrerUtil.Callback,
    ProfileInstaller.DiagnosticsCallback,
    DiskStorageFactory
{

    // A repeated block is found when a frame reappears and the frames from its last index up to i
    // match the next distance frames. For A B A B A B, each later copy of A B is matched and
    // copied, so nothing is dropped and the original array comes back; from the tenth copy of a
    // block onwards, the copies are skipped.
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last looked at, which gives the length of a
        // possible repeated block.
        val unique = HashMap<StackTraceElement, Int>()
        val result = arrayOfNulls<StackTraceElement>(elements.size)
        var resultIdx = 0

        var runSize = 1
        var lastRepeatIdx = 0
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val lastIndex = unique[element]
            var collapsed = false
            if (lastIndex != null) {
                val distance = i - lastIndex
                // The block elements[i, i+distance) has to fit inside the array before it can be
                // compared with the block before it.
                val repeated = i + distance <= elements.size // bounds check

                if (repeated) {
                    var validRun = true
                    // scan to ensure match
                    for (j in 0..<distance) {
                        if (elements[lastIndex + j] != elements[i + j]) {
                            // required sequence not present
                            validRun = false
                            break
                        }
                    }

                    if (validRun) {
                        // collapse long runs of repeated frames
                        val difference = i - lastIndex
                        // runSize counts the copies of the current block: it starts at 1 for the
                        // original, and nine more are copied before further copies are left out.
                        if (runSize < 10) {
                            System.arraycopy(elements, i, result, resultIdx, difference)
                            resultIdx += difference
                            runSize++
                        }
                        lastRepeatIdx = i + difference - 1 // skip past the repeated block
                        collapsed = true
                    }
                }
            }

            if (!collapsed) {
                result[resultIdx++] = elements[i] // normal non-duplicate case
                runSize = 1
                lastRepeatIdx = i
            }
            unique[element] = i
            // After a collapse, i jumps past the whole matched block, so its inner frames are
            // neither looked up nor added one by one.
            i = lastRepeatIdx + 1
        }

        val out = (if (resultIdx < result.size) result.copyOf(resultIdx) else result) as Array<StackTraceElement>
        // If no frame was dropped, the caller gets back the same array it passed in, not a copy.
        return if (resultIdx < elements.size) out else elements
    }

    override fun doGet(getter: IGetter) {
        // The error goes straight to the getter, so an OAID is never produced through this hub.
        getter.onOAIDGetError(OAIDException("Unsupported"))
    }

    override fun endTracks() {
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    override fun f(value: Int) {
    }

    // Every track id gets a new output that throws away the samples written to it.
    override fun track(id: Int, type: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    override fun v() {
    }

    override fun E(): Boolean {
        return false
    }

    override fun q() {
    }

    override fun onError(code: Int, desc: String) {
        when (mode) {
            4 -> {
                LogUtil.debug("AppsFlyerHelper", "Launch failed to be sent:\nError code: $code\n" + "Error description: $desc")
            }
            6 -> {
                LogUtil.warn("OfficialConversation", "checkAddWelcomeMessageLocal failed, code: $code, desc: $desc")
            }
            else -> {
                // The login status is read only for this fallback message, to add context to the
                // failed token call.
                val state = ImLoginManager.getLoginStatus()
                LogUtil.warn("GoogleFCMMsgSetter", "setOfflinePushToken set google fcm token to im sdk failed. code:$code, msg:$desc, login status:$state")
            }
        }
    }

    override fun onSuccess() {
        when (mode) {
            // With mode 6 this no-argument success also lands in the FCM branch; the welcome
            // message success comes through onSuccess(message) below.
            4 -> LogUtil.debug("AppsFlyerHelper", "Launch sent successfully")
            else -> LogUtil.info("GoogleFCMMsgSetter", "setOfflinePushToken set google fcm token to im sdk succeed")
        }
    }

    fun logError(tag: String, msg: String): Int {
        // Returns the value android.util.Log reports for the write.
        return Log.e("$tag", msg)
    }

    fun logWarning(tag: String, msg: String): Int {
        return Log.w("$tag", msg)
    }

    fun getDatabase(): MusicPlaylistDatabase {
        // The database is built once, then cached in MusicPlaylistDatabase.instance. Calls on this
        // hub are serialized by a lock shared by all hubs.
        synchronized(MusicPlaylistDatabase::class.java) {
            var database = MusicPlaylistDatabase.instance
            if (database == null) {
                // The database file is named "music-playlist". Once instance is set, later calls
                // skip building it.
                database = Room.databaseBuilder(AppUtils.appContext, MusicPlaylistDatabase::class.java, "music-playlist").build()
                MusicPlaylistDatabase.instance = database
            }
            return database
        }
    }

    // @Synchronized locks this hub instance, so only registrations made through the same hub are
    // serialized with each other.
    @Synchronized
    fun registerStaticCallback(requestCode: Int, callback: CallbackManagerImpl.Callback) {
        CallbackManagerImpl.registerStaticCallback(requestCode, callback)
    }

    override fun onResultReceived(code: Int, data: Any?) {
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    // The install referrer goes to the app-event logger, which sends it with the install event.
    override fun onReceiveReferrerUrl(s: String?) {
        AppEventsLogger.setInstallReferrer(s)
    }

    // Fresco's disk cache storage: the default one, created when the cache directory is first used.
    override fun get(diskCacheConfig: DiskCacheConfig): DiskStorage {
        return DynamicDefaultDiskStorageFactory().get(diskCacheConfig)
    }

    override fun onSuccess(message: V2TIMMessage?) {
        // Logs only whether the returned message was null, not what it contains.
        LogUtil.info("OfficialConversation", "checkAddWelcomeMessageLocal success. msg is null: ${message == null}")
    }

    companion object {

        /**
         * Starts null and is not assigned anywhere in this class.
         */
        @JvmField
        var instance: CallbackHub? = null

        /**
         * The source, topic, draft-restore flag and CA flag are passed to the screen as intent
         * extras under fixed keys.
         */
        @JvmStatic
        fun startMomentPost(context: Context, activity: ActivityResultLauncher<Intent>?, source: Int?, topicInfo: MomentTopicInfo? = null, isRestore: Boolean = false, isCA: Boolean = false) {
            val intent = Intent(context, MomentPostActivity::class.java)
            intent.putExtra("param_source", source)
            intent.putExtra("param_topic", topicInfo as Serializable?)
            intent.putExtra("param_restore_draft", isRestore)
            intent.putExtra("param_is_ca", isCA)
            // A launcher is used when one is given, so the caller gets the screen's result. The
            // early return stops the activity from also being started through the context.
            if (activity != null) {
                activity.launch(intent)
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun deleteSpanAtSelection(inputConnection: InputConnection, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            // Negative lengths or a missing editable return false, so the caller falls back to its
            // own deletion.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled. A real selection, or no selection at all,
                // returns false.
                if (start != -1 && end != -1 && start == end) {
                    // In code-point mode a surrogate pair counts as one unit. A broken pair gives
                    // -1 and stops the deletion.
                    if (inCodePoints) {
                        start = editable.multiByteUnitStart(start, Math.max(beforeLength, 0))
                        end = editable.multiByteUnitEnd(end, Math.max(afterLength, 0))
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // In char mode the range is clamped to the text. For example, a cursor at
                        // 2 with beforeLength 5 gives start 0.
                        start = Math.max(start - beforeLength, 0)
                        end = Math.min(end + afterLength, editable.length)
                    }

                    // Only emoji spans that overlap the range matter. Without any, the method
                    // returns false and nothing is deleted here.
                    val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // The range grows to cover each span fully. For "ab😀" with a span over
                            // 2..4 and the cursor at 4, deleting one char before gives 3..4, which
                            // grows to 2..4, so the whole emoji is removed.
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The delete sits inside a batch edit, so the input method sees it as one
                        // change.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }
}

// Walks back the given number of code points from an index; -1 if the index is out of range or a surrogate pair is broken.
private fun Editable.multiByteUnitStart(from: Int, numCodePoints: Int): Int {
    var index = from
    var remaining = numCodePoints
    val length = this.length
    // An index outside 0..length or a negative count is rejected before walking.
    if (index < 0 || length < index || remaining < 0) {
        return -1
    }
    var waitingHighSurrogate = false
    while (true) {
        // The current index is the answer once all requested code points have been passed.
        if (remaining == 0) {
            return index
        }
        index--
        if (index < 0) {
            // Running off the start gives 0 when fewer code points exist than were asked for,
            // unless a low surrogate there still lacks its high surrogate.
            return if (waitingHighSurrogate) -1 else 0
        }
        val c = this[index]
        // A low surrogate was just passed, so the char before it must be a high surrogate. The
        // pair then counts as one code point.
        if (waitingHighSurrogate) {
            if (!Character.isHighSurrogate(c)) {
                return -1
            }
            remaining--
            waitingHighSurrogate = false
        } else if (!Character.isSurrogate(c)) {
            remaining--
        } else if (Character.isHighSurrogate(c)) {
            return -1
        } else {
            waitingHighSurrogate = true
        }
    }
}

// Walks forward the given number of code points from an index; -1 if the index is out of range or a surrogate pair is broken.
private fun Editable.multiByteUnitEnd(from: Int, numCodePoints: Int): Int {
    var index = from
    var remaining = numCodePoints
    val length = this.length
    if (index < 0 || length < index || remaining < 0) {
        return -1
    }
    var waitingLowSurrogate = false
    while (true) {
        if (remaining == 0) {
            return index
        }
        // Running off the end gives length, unless a high surrogate is still waiting for its low
        // surrogate.
        if (index >= length) {
            return if (waitingLowSurrogate) -1 else length
        }
        val c = this[index]
        // After a high surrogate the next char must be the matching low surrogate, and only then
        // does the count drop.
        if (waitingLowSurrogate) {
            if (!Character.isLowSurrogate(c)) {
                return -1
            }
            remaining--
            index++
            waitingLowSurrogate = false
        } else if (!Character.isSurrogate(c)) {
            remaining--
            index++
        } else if (Character.isLowSurrogate(c)) {
            return -1
        } else {
            // A high surrogate moves the index but not the count until its low surrogate is
            // checked.
            index++
            waitingLowSurrogate = true
        }
    }
}
