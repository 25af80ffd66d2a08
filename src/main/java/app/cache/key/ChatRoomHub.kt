/*
 * Acts as one object behind many unrelated callback roles: Glide loader and request-manager
 * factories, Fresco progressive-JPEG and cache-error hooks, Media3 metadata decoders, a Firebase
 * component factory, IM custom-message drawing, a network result callback and a music controller.
 * The scene field picks which branch onSuccess and onError take, and the two constructors differ
 * in how scene is set. Custom messages are drawn by looking up a holder in BusinessRegistry by
 * businessID, with a generic unknown-message layout as the fallback. Music calls lazily create the
 * shared MusicPlayerManager singleton and then delegate to it. Companion functions open the chat
 * and profile screens and bind the fallback message view.
 */
package app.cache.key

import app.action.SwitchAction
import analytics.Analytics
import binding.ViewBindings
import imkit.ChatInfo
import chat.viewholder.ChatItemViews
import com.google.firebase.components.ComponentContainer as ComponentLookup
import app.config2.AppConfigHolder
import greeting.HubState
import message.unsupported.UnsupportedMessageHolder
import java.net.URL as ImageUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.log.LogUtil
import app.music2.MusicPlayerManager
import app.music2.loadPlaylistContinuation
import io.agora.rtc2.RtcEngine
import music.MusicInfo
import kotlinx.coroutines.launch
import quality.ScanQualityInfo
import app.im.business.BusinessRegistry
import com.bumptech.glide.load.model.stream.UrlLoader as UrlStreamLoader
import com.bumptech.glide.load.model.GlideUrl
import app.util2.AppUtils
import app.ui.dispatch3.AnalyticsEvent
import ui.MessageItem

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.media3.common.Format
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory
import androidx.media3.extractor.metadata.icy.IcyDecoder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.facebook.cache.common.CacheErrorLogger
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentFactory
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor
import com.galtanix.seau.module.im.custom.business.relationship.SpecialRelationshipInvitationBean
import com.telvilia.chatroom.manager.controller.music.MusicPlayerController
import com.telvilia.chatroom.util.RoomNotifyInterface
import com.telvilia.selmeria.module.room.component.treasurebox.list.TreasureBoxListAdapter.OnItemClickListener
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.ChatActivity
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.base.CustomMessageHolder
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener

import java.io.InputStream
import java.security.MessageDigest

/**
 * Stateless apart from scene, so one instance can serve several roles at once; each interface
 * method works only from its own arguments or from the shared singletons it reads.
 */
class ChatRoomHub : CacheErrorLogger,
    ProgressiveJpegConfig,
    IOnCustomMessageDrawListener,
    SimpleResultCallback,
    CacheKeyUpdater<Any?>,
    ModelLoaderFactory<ImageUrl, InputStream>,
    MetadataDecoderFactory,
    Continuation<Any?, Any?>,
    RequestManagerFactory,
    OnItemClickListener,
    ObjectConstructor<Any>,
    MusicPlayerController,
    ComponentFactory<Any?>,
    RoomNotifyInterface {

    /**
     * Branch key for onSuccess and onError: 5 takes the greeting path, and any other value takes
     * the IM re-login path.
     */
    @JvmField
    val scene: Int

    constructor(scene: Int, marker: Byte) {
        this.scene = scene
    }

    /**
     * Fixes scene at 21, which is not 5, so onSuccess and onError on this instance always take
     * their IM re-login branch.
     */
    constructor(capacity: Int) {
        scene = 21
        LinkedHashSet<Any>(capacity)
    }

    /**
     * URL models are wrapped around the loader that the multi-factory builds for GlideUrl to
     * InputStream, so plain URLs load through the GlideUrl pipeline.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageUrl, InputStream> {
        return UrlStreamLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
    }

    /**
     * Each call returns a fresh, empty, insertion-ordered set, so instances built through this
     * constructor never share state.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    /**
     * Writes nothing into the digest, so this option's value leaves the cache key unchanged.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    /**
     * The quality reported is the scan number itself, any scan at or above 0 counts as good
     * enough, and none counts as full quality; for example, scan 0 gives quality 0 and good
     * enough, while scan -1 is not good enough.
     */
    override fun getQualityInfo(
        scanNumber: Int
    ): ScanQualityInfo {
        val isGoodEnough = scanNumber >= 0
        val qualityInfo = ScanQualityInfo()
        qualityInfo.quality = scanNumber
        qualityInfo.isGoodEnoughQuality = isGoodEnough
        qualityInfo.isFullQuality = false
        return qualityInfo
    }

    /**
     * Returns true only for a "special_relation" custom message whose invitation display type
     * matches the side that sent it; the JSON body is parsed once and the result is cached on the
     * bean, so later calls skip Gson.
     */
    fun c(messageItem: MessageItem?): Boolean {
        val base = ViewBindings.getCustomMessageBean(messageItem)
        var result = false
        if (base != null && base.businessID == "special_relation") {
            var cachedBusinessBean: INetEntity? = base.cachedBusinessBean
            // If the cache already holds an invitation bean, parsing is skipped and the cached
            // object is used directly.
            if (cachedBusinessBean !is SpecialRelationshipInvitationBean) {
                val jsonBody = base.jsonBody
                androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
                    "[", "t",
                    "] parseCustomMessageBean SpecialRelationshipInvitationBean, jsonBody: ", jsonBody, "VgoIM"
                )
                // Cleared first so that an empty body, a parse failure or a cached entity of
                // another type all lead to null and a false result, not a failed cast.
                cachedBusinessBean = null
                // A null or zero-length body is only logged; Gson is called just for non-empty
                // text, and its exceptions are logged together with the body.
                if (jsonBody != null && jsonBody.length != 0) {
                    try {
                        cachedBusinessBean = Gson().fromJson(jsonBody, SpecialRelationshipInvitationBean::class.java)
                    } catch (e5: Exception) {
                        val msg = e5.message
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.q(
                            StringBuilder("[").append("t")
                                .append("] parseCustomMessageBean SpecialRelationshipInvitationBean failed, invalid jsonBody: ")
                                .append(jsonBody).append(" "),
                            msg,
                            "VgoIM"
                        )
                    }
                } else {
                    com.bumptech.glide.load.engine.i_2.s(
                        "[", "t",
                        "] parseCustomMessageBean SpecialRelationshipInvitationBean failed, jsonBody is empty: ",
                        jsonBody, "VgoIM"
                    )
                }
                // Only a successful parse is written back, so a failed one leaves the bean's
                // cached entity as it was and the parse is retried next time.
                if (cachedBusinessBean != null) {
                    base.cachedBusinessBean = cachedBusinessBean
                }
            }
            // Here the variable is either null or a freshly parsed or cached invitation bean, so
            // the nullable cast succeeds.
            val invitation = cachedBusinessBean as SpecialRelationshipInvitationBean?
            if (invitation != null) {
                val imDisplayType = invitation.iMDisplayType
                // Display type 2 applies to messages from others, type 3 to own messages
                if (imDisplayType == 2 && (messageItem == null || !messageItem.isSelf) ||
                    invitation.iMDisplayType == 3 && messageItem != null && messageItem.isSelf
                ) {
                    // Worked cases: type 2 from another user gives true, type 2 sent by self gives
                    // false, type 3 sent by self gives true, and type 3 with a null message item
                    // gives false.
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Builds a standard RequestManager from exactly the arguments Glide passes in.
     */
    override fun build(
        glide: Glide,
        lifecycle: Lifecycle,
        requestManagerTreeNode: RequestManagerTreeNode,
        context: Context
    ): RequestManager {
        return RequestManager(glide, lifecycle, requestManagerTreeNode, context)
    }

    /**
     * With no preset scan list, the result is the following scan, for example 3 gives 4, so every
     * scan is decoded in turn.
     */
    override fun getNextScanNumberToDecode(
        scanNumber: Int
    ): Int {
        val emptyList = emptyList<Int>()
        if (emptyList.isNotEmpty()) {
            for (index in emptyList.indices) {
                val intValue = emptyList[index]
                if (intValue > scanNumber) {
                    return intValue
                }
            }
            return Int.MAX_VALUE
        }
        return scanNumber + 1
    }

    /**
     * The task's result and failure are both ignored, and the continuation yields null.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    /**
     * Draws one custom IM message: a missing bean, an unknown version, an unknown businessID or a
     * failed business-bean parse each fall back to the unknown-message layout, and otherwise the
     * registered holder inflates and binds its own view.
     */
    override fun onDraw(
        parent: ChatItemViews,
        info: MessageItem
    ) {
        val base = ViewBindings.getCustomMessageBean(info)
        if (base == null) {
            // Falls back to an empty array when the message or its custom element is absent, so
            // the raw payload can still be logged as UTF-8 text.
            val data = info.timMessage?.customElem?.data ?: ByteArray(0)
            LogUtil.logError(
                "CustomMessageVgo",
                "No Custom Data: ${String(data, Charsets.UTF_8)}"
            )
            bindUnsupportedMessage(parent, info, null)
            return
        }
        // Only versions above 0 and up to 1 are rendered by holders; anything else drops to the
        // unsupported-version log below.
        if (base.version > 0 && base.version <= 1) {
            val businessID = base.businessID
            val holder: CustomMessageHolder?
            if (businessID != null) {
                // A businessID with no registry entry, or a factory that throws
                // UnsupportedOperationException, both leave the holder null, which routes to the
                // fallback view.
                holder = try {
                    val entry = BusinessRegistry.entries[businessID]
                    if (entry != null) {
                        entry.holderFactory.invoke() as CustomMessageHolder?
                    } else {
                        null
                    }
                } catch (e: UnsupportedOperationException) {
                    LogUtil.logError(
                        "VgoIM",
                        "[CustomMessageRegistry] Unsupported operation for business ID: $businessID"
                    )
                    null
                }
            } else {
                holder = null
            }
            if (holder == null) {
                LogUtil.warn(
                    "CustomMessageVgo",
                    "unsupported businessID: $base"
                )
                bindUnsupportedMessage(parent, info, base)
            } else if (holder !is UnsupportedMessageHolder && holder.createBusinessBean(base) == null) {
                LogUtil.warn(
                    "CustomMessageVgo",
                    "parseBusinessBean failed, businessID: ${base.businessID}, fallback to unsupported"
                )
                bindUnsupportedMessage(parent, info, base)
            } else {
                // Inflated without a parent and without attaching; the view is added to the item
                // with addMessageContentView before bindView fills it.
                val inflate = LayoutInflater.from(parent.messageLayout.context)
                    .inflate(holder.getViewType(), null as ViewGroup?, false)
                parent.addMessageContentView(inflate)
                holder.bindView(inflate, base, info.id, info.isSelf, info.fromUser, parent)
            }
            return
        }
        LogUtil.warn(
            "CustomMessageVgo",
            "unsupported version: $base"
        )
        bindUnsupportedMessage(parent, info, base)
    }

    /**
     * Accepts exactly the five MIME types that createDecoder maps; the two lists must stay in
     * step, or createDecoder throws for a format this method accepted.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return mimeType == "application/id3" || mimeType == "application/x-emsg" || mimeType == "application/x-scte35" || mimeType == "application/x-icy" || mimeType == "application/vnd.dvb.ait"
    }

    /**
     * Builds the Firebase analytics connector from the FirebaseApp, Context and event Subscriber
     * components that the container resolves.
     */
    override fun create(container: ComponentLookup): Any? {
        return com.google.firebase.analytics.connector.AnalyticsConnectorImpl.getInstance(
            container.get(com.google.firebase.FirebaseApp::class.java),
            container.get(Context::class.java),
            container.get(com.google.firebase.events.Subscriber::class.java)
        )
    }

    /**
     * Maps each supported MIME type to a new decoder instance; a null or other MIME type reaches
     * the else branch and throws IllegalArgumentException.
     */
    override fun createDecoder(format: Format): androidx.media3.extractor.metadata.MetadataDecoder {
        val mimeType = format.sampleMimeType
        return when (mimeType) {
            "application/vnd.dvb.ait" -> androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder()
            "application/x-icy" -> IcyDecoder()
            "application/id3" -> Id3Decoder(null)
            "application/x-emsg" -> androidx.media3.extractor.metadata.emsg.EventMessageDecoder()
            "application/x-scte35" -> SpliceInfoDecoder()
            else -> throw IllegalArgumentException(
                "Attempted to create decoder for unsupported MIME type: $mimeType"
            )
        }
    }

    /**
     * In scene 5 a failure is silent; in other scenes it is logged and reported as an analytics
     * event that carries the error code.
     */
    override fun onError(code: Int?) {
        when (scene) {
            5 -> {
            }

            else -> {
                LogUtil.logError("ChatRoomActivity", "checkImLogin failed in room")
                val event = AnalyticsEvent("tech_repair_failed_im_login_in_room", 7)
                // A null code is reported as -1, so the event always has a code field.
                event.putInt(code ?: -1, "code")
                event.report()
            }
        }
    }

    private fun ignoreLoginCode(code: Int?) {}

    /**
     * Starts a background playlist load on the IO dispatcher only while the manager's play list is
     * empty; once the list has entries, further calls do nothing.
     */
    override fun loadPlayList() {
        // Double-checked creation: the second null check inside the class lock stops two threads
        // that both saw null from each creating a manager; the music methods below repeat this
        // pattern.
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        if (manager.playList.size == 0) {
            LogUtil.debug("MusicPlayerControllerImpl", "initPlayList")
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { loadPlaylistContinuation() }
        }
    }

    /**
     * In scene 5 a success marks the greeting as sent in HubState and logs the click; in other
     * scenes it logs that the IM re-login worked.
     */
    override fun onSuccess() {
        when (scene) {
            5 -> {
                HubState.onHiSent()
                Analytics.logEvent("r_msg_new_user_hi_click")
            }

            else -> {
                LogUtil.info("ChatRoomActivity", "checkImLogin and re login im success in room")
                Analytics.logEvent("tech_repaired_im_login_in_room")
            }
        }
    }

    /**
     * Passes the insert position and items straight to the manager, which decides how an
     * out-of-range index is handled.
     */
    override fun insertMusics(
        index: Int,
        list: List<*>
    ) {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        manager.insertMusics(index, list)
    }

    override fun getMusicListLiveData(): LiveData<*> {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.musicListLiveData
    }

    /**
     * Pausing goes straight to the RTC engine's audio mixing and then records play state 2 on the
     * manager, so play-state observers see the change.
     */
    override fun pauseMusic() {
        LogUtil.debug("ChatRoomBase", "[MusicPlayerControllerImpl] pauseMusic")
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        manager.mRtcEngine.pauseAudioMixing()
        manager.updatePlayState(2)
    }

    /**
     * Resuming is left wholly to the manager, which receives whether the user asked for it.
     */
    override fun resumeMusic(
        fromUser: Boolean
    ) {
        LogUtil.debug("ChatRoomBase", "[MusicPlayerControllerImpl] resumeMusic")
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        manager.resumeMusic(fromUser)
    }

    /**
     * Stopping is delegated to the manager after the debug log; reset calls this too.
     */
    override fun stopMusic() {
        LogUtil.debug("ChatRoomBase", "[MusicPlayerControllerImpl] stopMusic")
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        manager.stopMusic()
    }

    /** Called when the room is left: the room's music stops with it. */
    fun reset() {
        stopMusic()
    }

    override fun getCurrentMusicLiveData(): LiveData<*> {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.getNowPlayMusicLiveData()
    }

    /**
     * Reads the mixing duration from the manager's RTC engine and widens it to Long.
     */
    override fun getMusicDuration(): Long {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.mRtcEngine.audioMixingDuration.toLong()
    }

    /**
     * Reports the manager's playlistType value.
     */
    override fun getMusicCount(): Int {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.playlistType
    }

    /**
     * Reports the manager's playMode value.
     */
    override fun getMusicMode(): Int {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.playMode
    }

    override fun getMusicStateLiveData(): LiveData<*> {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.getPlayStatusLiveData()
    }

    /**
     * Exposes the manager's audio-mixing position LiveData directly.
     */
    override fun getPlayProgressLiveData(): LiveData<*> {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        val manager = MusicPlayerManager.instance!!
        return manager.audioMixingPositionLiveData
    }

    /** Cache errors are not reported (as Fresco's no-op logger). */
    override fun logError(
        category: CacheErrorLogger.CacheErrorCategory,
        clazz: Class<*>,
        message: String,
        throwable: Throwable?
    ) {
    }

    /** JPEGs are decoded scan by scan, as getNextScanNumberToDecode steps through them. */
    override fun decodeProgressively(): Boolean = true

    override fun teardown() {}

    /** The music player, created on first use like the room's music calls above. */
    private fun musicManager(): MusicPlayerManager {
        if (MusicPlayerManager.instance == null) {
            synchronized(MusicPlayerManager::class.java) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = MusicPlayerManager()
                }
            }
        }
        return MusicPlayerManager.instance!!
    }

    /**
     * From here on each controller call goes through musicManager, so whichever of them runs first
     * creates the singleton.
     */
    override fun getAudioMixingPositionLiveData(): LiveData<Long> = musicManager().getAudioMixingPositionLiveData()

    override fun getPlayMode(): Int = musicManager().getPlayMode()

    override fun setPlayMode(mode: Int) = musicManager().setPlayMode(mode)

    override fun getPlayModeLiveData(): LiveData<Int> = musicManager().getPlayModeLiveData()

    override fun getPlayStatus(): Int = musicManager().getPlayStatus()

    override fun getPlayStatusLiveData(): LiveData<Int> = musicManager().getPlayStatusLiveData()

    override fun getNowPlayMusic(): MusicInfo? = musicManager().getNowPlayMusic()

    override fun getNowPlayMusicLiveData(): LiveData<MusicInfo> = musicManager().getNowPlayMusicLiveData()

    /**
     * Returns the manager's own answer on whether playback of the given track started.
     */
    override fun playMusic(music: MusicInfo): Boolean = musicManager().playMusic(music)

    override fun setRtcEngine(rtcEngine: RtcEngine) = musicManager().setRtcEngine(rtcEngine)

    override fun playNext(): Boolean = musicManager().playNext()

    override fun playPrevious(): Boolean = musicManager().playPrevious()

    /**
     * The list is passed on as given, including null, together with its type.
     */
    override fun setPlayList(type: Int, list: MutableList<MusicInfo>?) = musicManager().setPlayList(type, list)

    companion object {

        // Static slot for a shared hub; no code in this class assigns it.
        @JvmField
        var instance: ChatRoomHub? = null

        @JvmStatic
        fun startConversation(context: Context, uid: String, chatName: String?, chatType: Int?, chatTitle: String?) {
            val loginStatus = V2TIMManager.getInstance().loginStatus
            LogUtil.info("ChatActivity", "startConversation uid=$uid, name=$chatName, imStatus=$loginStatus")
            val createNewAddFriendTroopChatInfo = ChatInfo()
            createNewAddFriendTroopChatInfo.type = 1
            createNewAddFriendTroopChatInfo.id = uid
            createNewAddFriendTroopChatInfo.chatName = chatName
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("chatInfo", createNewAddFriendTroopChatInfo)
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            chatType?.let { intent.putExtra("action", it) }
            chatTitle?.let { intent.putExtra("action", it) }
            context.startActivity(intent)
            if (AppConfigHolder.officialUserId == uid) {
                Analytics.logEvent("im_official_enter")
            }
        }

        @JvmStatic
        fun bindUnsupportedMessage(itemViews: ChatItemViews, messageItem: MessageItem, businessBean: CustomMessageBeanBase?) {
            val unsupportedHolder = UnsupportedMessageHolder()
            val inflate = LayoutInflater.from(itemViews.messageLayout.context)
                .inflate(R.layout.chat_adapter_unknown_message, null as ViewGroup?, false)
            itemViews.addMessageContentView(inflate)
            val p2 = businessBean ?: CustomMessageBeanBase()
            val p3 = messageItem.id
            val p4 = messageItem.isSelf
            val p6 = messageItem.fromUser
            unsupportedHolder.bindView(inflate, p2, p3, p4, p6 ?: "", itemViews)
        }

        /** The profile's default tab, as the callers that pass only the user id mean it (flags 28). */
        @JvmStatic
        fun openUserProfile(context: Context, userId: Long) = openUserProfile(context, userId, null, 28)

        // Worked example: flags 28 has bits 4 and 0x10 set, so from_tag is not added and the tab
        // is null whatever defaultTab was; flags 0 adds from_tag true and keeps defaultTab.
        @JvmStatic
        fun openUserProfile(context: Context, uid: Long, defaultTab: String?, flags: Int) {
            // Bits of flags select which arguments fall back to their defaults
            val fromTag = if (flags and 4 != 0) 0 else 1
            var tab = defaultTab
            if (flags and 0x10 != 0) {
                tab = null
            }
            // A uid of 0 or less shows a short toast from a string resource and opens nothing.
            if (uid <= 0L) {
                AppUtils.postShortToastRes(2131886546)
                return
            }
            val intent = Intent(context, UserProfilerActivity::class.java)
            intent.putExtra("profiler_uid", uid)
            if (fromTag != 0) {
                intent.putExtra("from_tag", true)
            }
            // The tab extra is put even when it is null, so the profile screen always receives the
            // key.
            intent.putExtra("defaultTab", tab)
            context.startActivity(intent)
            // The profile-view event is logged only after the activity is started, and never on
            // the invalid-uid path.
            Analytics.logEvent("rel_view_profile")
        }
    }

}
