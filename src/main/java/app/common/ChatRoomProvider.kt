package app.common

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
import app.config2.AppConfigHolder
import app.contactselect.ContactSelectAction
import app.crypto.FetchProvider
import app.log.EmptyLogList
import app.settings.DownloadPriority
import app.settings.NetworkPolicy
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.references.ResourceReleaser
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil
import com.qmuiteam.qmui.skin.QMUISkinManager
import android.graphics.Rect
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.gson.internal.ObjectConstructor
import com.telvilia.appbase.environment.AppConfigProvider
import com.telvilia.chatroom.util.ICoreChatRoomHelper
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.select.ContactSelectActivity
import com.telvilia.vgo.module.following.FollowingActivity
import com.qmuiteam.qmui.skin.QMUISkinManager.OnSkinChangeListener
import com.tencent.imsdk.v2.V2TIMCallback
import dagger.internal.Factory
import com.tonyodev.fetch2core.Extras as ExtrasMap
import java.io.Closeable
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentSkipListMap
import org.json.JSONObject
import stream.StreamUtils
import app.util2.AppUtils.Companion.postShortToastRes as ShortToast
import ui.ChatLogHelper

/**
 * jobPriority selects the onSuccess behaviour. Most other callbacks are no-ops or fixed answers.
 */
class ChatRoomProvider(val jobPriority: Int) : FollowResultCallback, V2TIMCallback,
    HeartBeatConsumer, ICoreChatRoomHelper, MemoryTrimmableRegistry, com.telvilia.chatroom.manager.AppConfigProvider,
    AppConfigProvider, AnimatedDrawableBackendProvider, OnSkinChangeListener, SimpleResultCallback,
    ObjectConstructor<Any?>, ResourceReleaser<Any?>, Factory<Any> {

    /**
     * extra is ignored, so both constructors behave the same.
     */
    constructor(jobPriority: Int, extra: Any?) : this(jobPriority)

    // MemoryTrimmableRegistry
    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable?) {
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable?) {
    }

    val isPingTimeoutStopEnabled: Boolean
        get() {
            val map = AppConfigHolder.configMap as MutableMap<String?, String?>
            val value: String? = map.get("tech_enable_ping_time_out_stop_media")
            // A missing key counts as enabled. Any value other than exactly "1" disables the
            // feature.
            return (value ?: "1") == "1"
        }

    // V2TIMCallback
    override fun onSuccess() {
        when (jobPriority) {
            // Only priority 16 logs. Every other value, including the singleton's 0, builds a
            // success toast.
            16 -> ChatLogHelper.logWarning("n", "addMessage() markC2CMessageAsRead success")
            else -> ShortToast(R.string.operation_success)
        }
    }

    override fun onError(code: Int, desc: String?) {
        ChatLogHelper.logDebug("n", "addMessage() markC2CMessageAsRead failed, code = $code, desc = $desc")
    }

    // ResourceReleaser<Any>
    override fun release(value: Any) {
        // value must be a Closeable. Null or any other type throws ClassCastException before the
        // try. IOException from closing is swallowed.
        val closeable = value as Closeable
        try {
            StreamUtils.close(closeable)
        } catch (e: IOException) {
        }
    }

    // Factory<Any>
    override fun get(): Any {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        FetchProvider.checkNotNull(remoteConfigManager)
        return remoteConfigManager
    }

    // ObjectConstructor
    override fun construct(): Any {
        // Each call returns a new, empty map that is sorted and safe for concurrent use.
        return ConcurrentSkipListMap<Any, Any>()
    }

    // SeekTimestampConverter
    fun timeUsToTargetTime(timeUs: Long): Long {
        // Identity mapping: the target time equals the requested time.
        return timeUs
    }

    override fun onClearCache() {
    }

    override fun onMemoryPressure(type: Int) {
    }

    // SimpleResultCallback: a failed request needs nothing here.
    override fun onError(code: Int?) {
    }

    // AnimatedDrawableBackendProvider: Fresco's backend for an animated image, drawn at the size of [bounds].
    override fun get(result: AnimatedImageResult, bounds: Rect?): AnimatedDrawableBackend =
        AnimatedDrawableBackendImpl(AnimatedDrawableUtil(), result, bounds, false)

    // OnSkinChangeListener: the provider draws nothing, so a skin change needs nothing.
    override fun onSkinChange(skinManager: QMUISkinManager?, oldSkin: Int, newSkin: Int) {
    }

    // ICoreChatRoomHelper: the ping timeout leaves the media channel (and a later pong rejoins it) while enabled.
    override fun isPingChannelEnabled(): Boolean = isPingTimeoutStopEnabled

    // Static utility methods
    companion object {
        var INSTANCE: ChatRoomProvider? = null

        @Synchronized
        fun getInstance(): ChatRoomProvider {
            // Created lazily with jobPriority 0. The synchronized getter keeps two threads from
            // creating separate instances.
            if (INSTANCE == null) {
                INSTANCE = ChatRoomProvider(0)
            }
            return INSTANCE!!
        }

        /**
         * Resets a "retry" button view: sets its text, makes it clickable and enabled,
         * and hides an optional secondary view.
         *
         * @param textView The button [TextView] to configure.
         * @param etaView An optional secondary [TextView] to hide.
         */
        fun setupRetryButton(textView: TextView, etaView: TextView?) {
            textView.setText(R.string.retry)
            textView.isClickable = true
            textView.isEnabled = true
            etaView?.visibility = View.GONE
        }

        /**
         * Creates an intent for [ContactSelectActivity] carrying [action], not limited to friends.
         */
        fun createContactSelectIntent(context: Context, action: ContactSelectAction): Intent {
            val intent = Intent(context, ContactSelectActivity::class.java)
            intent.putExtra("contact_select_action", action)
            intent.putExtra("isOnlyShowFriends", false)
            return intent
        }

        /**
         * Maps an integer priority code to a [DownloadPriority] entry.
         */
        fun mapJobPriority(level: Int): DownloadPriority {
            // Unknown codes fall back to NORMAL, the same as 0.
            return when (level) {
                1 -> DownloadPriority.HIGH
                0 -> DownloadPriority.NORMAL
                -1 -> DownloadPriority.LOW
                else -> DownloadPriority.NORMAL
            }
        }

        /**
         * Maps an integer network policy code to a [NetworkPolicy] entry.
         */
        fun mapNetworkPolicy(i: Int): NetworkPolicy {
            // Unknown codes, including 0, map to ALL.
            return when (i) {
                1 -> NetworkPolicy.WIFI_ONLY
                2 -> NetworkPolicy.UNMETERED
                -1 -> NetworkPolicy.GLOBAL_OFF
                else -> NetworkPolicy.ALL
            }
        }

        /**
         * Levels 1..9 step up by one. Example: 9 gives 10, but 10 and any other value wrap to 1.
         */
        fun incrementLevel(level: Int): Int {
            return when (level) {
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                else -> 1
            }
        }

        fun mapToJson(headerMap: Map<*, *>): String {
            // An empty map returns early. Otherwise every key must be a String or the cast throws.
            if (headerMap.isEmpty()) {
                return "{}"
            }
            val jsonObject = JSONObject()
            for ((key, value) in headerMap) {
                // Null values are not stored, because JSONObject.put removes the key instead.
                jsonObject.put(key as String, value)
            }
            return jsonObject.toString()
        }

        /**
         * Converts a JSON string back into a key-value map.
         */
        fun parseJsonToMap(jsonString: String): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            // Invalid JSON throws JSONException. getString turns numbers, booleans and nested
            // objects into their text.
            val jsonObject = JSONObject(jsonString)
            for (key in jsonObject.keys()) {
                val value = jsonObject.getString(key)
                map[key] = value
            }
            return map
        }

        /**
         * Converts an [ExtrasMap] to a JSON string for serialisation storage.
         *
         * If the underlying map is empty the literal string `"{}"` is returned.
         *
         * @param extras The [ExtrasMap] to serialise.
         * @return A compact JSON string or `"{}"` when no extras are present.
         */
        fun extrasToJson(extras: ExtrasMap): String {
            val map = extras.map
            if (map.isEmpty()) {
                return "{}"
            }
            val jsonObject = JSONObject()
            for ((key, value) in map.toMap()) {
                jsonObject.put(key as String, value)
            }
            return jsonObject.toString()
        }

        /**
         * Parses a JSON string into an [ExtrasMap].
         *
         * All values are stored as strings (JSON numbers and booleans are
         * represented via [JSONObject.getString]).
         *
         * @param jsonString A valid JSON object serialised by [extrasToJson].
         * @return An [ExtrasMap] populated from the JSON object.
         */
        fun parseExtras(jsonString: String): ExtrasMap {
            val map = LinkedHashMap<String, String>()
            val jsonObject = JSONObject(jsonString)
            for (key in jsonObject.keys()) {
                val value = jsonObject.getString(key)
                map[key] = value
            }
            return ExtrasMap(map)
        }

        fun mapSortType(sortType: Int): Int {
            return when (sortType) {
                1 -> 2
                2 -> 3
                3 -> 4
                else -> 1
            }
        }

        fun openFollowList(context: Context, isCurrentUser: Boolean) {
            val i = Intent(context, FollowingActivity::class.java)
            i.putExtra("is_follower", isCurrentUser)
            context.startActivity(i)
            // One flag sets both the intent extra and which analytics event is logged.
            if (isCurrentUser) {
                Analytics.logEvent("rel_fans_list_entry")
            } else {
                Analytics.logEvent("rel_following_list_entry")
            }
        }

        fun logError(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
            val emptyLogList = EmptyLogList.loggers
        }
    }
}
