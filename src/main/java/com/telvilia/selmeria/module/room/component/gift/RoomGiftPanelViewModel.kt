/*
 * Holds the state of a chat room's gift panel: the gift lists by category, the chosen gift and
 * receivers, and the send path. updateGiftList fills categoryGifts and eventGifts, and
 * combinedGifts rebuilds giftIndex, keyed by gift id, whenever either of them changes. sendGift
 * checks that the gift's media is cached for animation types 2 and 4, then calls doSendGift.
 * doSendGift shows a combo button, either in the panel or in the room screen, and runs
 * SendGiftAction on the main thread. RoomState carries the last selected gift between panels:
 * selectGift writes it and updateGiftList reads it back.
 */
package com.telvilia.selmeria.module.room.component.gift

import app.action.GiftDownloadManager
import app.action.SendDownloadListener
import app.action.MediaDownloadListener as MediaCacheEntry
import analytics.Analytics
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.action.fetchGiftList
import chatroom.state.RoomContext
import com.telvilia.appbase.repository.gift.proto.SysGiftActivityDto
import app.ui.binding.GiftPanelBinding
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.chatroom.listeners.BaseViewModel
import app.chatroom.listeners.ChatRoomComboNotifyListener
import app.chatroom.listeners.ChatRoomGiftClickListener as ComboClickListener
import com.telvilia.appbase.repository.gift.proto.EventGift
import com.telvilia.appbase.repository.gift.proto.GetCustomizedPeriodCountResult
import com.telvilia.appbase.repository.gift.proto.GetGiftListResult
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.gift.combo.CircleProgressView
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton
import app.config2.AppConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.event.Event
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.effect.MediaCache
import app.popup.ItemData
import app.popup.SelectItemData
import roomstate.RoomState
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppPreferences
import app.util2.AppUtils
import java.io.File

class RoomGiftPanelViewModel : BaseViewModel() {
    /**
     * Together with currentMediaEntry, this is the single download listener registered with
     * MediaCache while a type-4 gift waits for its media. The old listener is removed before a new
     * one is added. The type-2 send path and onCleared also remove it.
     */
    var currentMediaUrl: String? = null
    var currentMediaEntry: MediaCacheEntry? = null
    var sendLocked: Boolean = false
    @JvmField
    var lastSendTime: Long? = null
    var targetUserId: Long? = null
    var selectedGiftType: String? = null
    /**
     * doSendGift reaches the panel fragment through this callback for its UI step. When it is null
     * the UI step is skipped, but the gift is still sent.
     */
    var sendCallback: RoomSwitchRequest? = null
    /** The panel screen while its view exists; cleared with the view. */
    var panelCallback: GiftPanelCallback? = null
    /**
     * Lets doSendGift reach the chat room fragment and that fragment's view model, so it can place
     * the combo button on the room screen.
     */
    var roomBridge: ChatRoomComboNotifyListener? = null
    var pendingCount: Int = 0
    var maxCpLevel: Int = 0
    var selectedItem: ItemData? = null

    val eventGifts: MutableLiveData<List<EventGift>> = MutableLiveData()
    /**
     * This holds the same LiveData object as eventGifts, not a copy. A value posted to either name
     * is seen through both. The same holds for categoryGiftMap, selectItemLiveData,
     * selectedGiftLiveData, sendFlowRef, comboCountLiveData and lastSendEventLiveData.
     */
    val eventGiftList: MutableLiveData<List<EventGift>> = eventGifts
    val categoryGifts: MutableLiveData<Map<String, List<SysGiftDto>>> = MutableLiveData()
    /**
     * Maps each gift id to its category and gift. Later writes overwrite earlier ones, so an id
     * found in both "normal" and an event is stored as ("event", gift). Among categories, the one
     * later in map order wins.
     */
    val giftIndex = LinkedHashMap<Long, Pair<String, SysGiftDto>>()
    /**
     * Each update publishes giftIndex itself, which is a mutable map. Observers therefore hold a
     * map that the next rebuild clears and refills in place.
     */
    val combinedGifts = MediatorLiveData<Map<Long, Pair<String, SysGiftDto>>>().apply {
        addSource(categoryGifts) {
            rebuildGiftIndex()
            value = giftIndex
        }
        addSource(eventGiftList) {
            rebuildGiftIndex()
            value = giftIndex
        }
    }
    val categoryGiftMap: MutableLiveData<Map<String, List<SysGiftDto>>> = categoryGifts
    val selectItem: MutableLiveData<SelectItemData?> = MutableLiveData(null)
    val selectItemLiveData: MutableLiveData<SelectItemData?> = selectItem
    @JvmField
    val selectedGift: MutableLiveData<SysGiftDto?> = MutableLiveData(null)
    val selectedGiftLiveData: MutableLiveData<SysGiftDto?> = selectedGift
    val sendFlow = MutableStateFlow<Any?>(null)
    val sendFlowRef = sendFlow
    val comboCount: MutableLiveData<Int> = MutableLiveData()
    val customizedPeriodLiveData: MutableLiveData<GetCustomizedPeriodCountResult> = MutableLiveData()
    val comboCountLiveData: MutableLiveData<Int> = comboCount
    /** Running gift media preloads by media url (see prefetchWelraTix), at most one per url. */
    val mediaPreLoadJob = HashMap<String, kotlinx.coroutines.Job>()
    /** The user's level info, shown with the panel (see loadUserLevelInfo). */
    val userLevelInfoLiveData: MutableLiveData<com.telvilia.appbase.repository.user.proto.GetUserLevelInfoResult> = MutableLiveData()
    val lastSendEvent: MutableLiveData<SendGiftAction> = MutableLiveData()
    val lastSendEventLiveData: MutableLiveData<SendGiftAction> = lastSendEvent

    /** Asks the room screen to open the gift panel on a gift id (see ChatRoomFragment.loadGiftPanel). */
    val showPanelEvent: MutableLiveData<Event<Long>> = MutableLiveData()
    /** The gift id asked for while the gift list was still loading; the latest request wins. */
    var pendingTargetId: Long? = null
    /** True while a gift list load for the panel is running, so only one runs at a time. */
    var isLoading: Boolean = false

    /**
     * Turns a gift list result into the category map. Event gifts are always posted. The category
     * map is skipped when every category equals the current value element by element, so its
     * observers are not notified again for an identical list.
     */
    fun updateGiftList(giftList: GetGiftListResult) {
        eventGifts.postValue(giftList.eventGiftList ?: emptyList())
        // 礼物列表未变化时不刷新
        val oldMap = categoryGifts.value
        // The current value is null on the first load, so there is nothing to compare against and
        // the map is always posted.
        if (oldMap != null) {
            val sameNormal = isSameGiftList(oldMap["normal"], giftList.sysGifts)
            val sameBaggage = isSameGiftList(oldMap["baggage"], giftList.baggageGifts ?: emptyList())
            val sameLucky = isSameGiftList(oldMap["lucky"], giftList.luckyGifts ?: emptyList())
            val sameCp = isSameGiftList(oldMap["cp"], giftList.cpGifts ?: emptyList())
            val sameCustomize = isSameGiftList(oldMap["customize"], giftList.customizedGifts ?: emptyList())
            val sameSvip = isSameGiftList(oldMap["svip"], giftList.superSydatroGifts ?: emptyList())
            val sameSydatro = isSameGiftList(oldMap["sydatro"], giftList.sydatroGifts ?: emptyList())
            if (sameNormal && sameBaggage && sameLucky && sameCp && sameCustomize && sameSvip && sameSydatro) {
                LogUtil.debug(TAG, "updateCategoryGiftList same map, cancel update")
                return
            }
        }
        // The linked map keeps this insertion order for anything that iterates it,
        // rebuildGiftIndex included. A missing list becomes an empty one, so every category key is
        // always present.
        val giftListMap = linkedMapOf(
            "normal" to giftList.sysGifts,
            "lucky" to (giftList.luckyGifts ?: emptyList()),
            "sydatro" to (giftList.sydatroGifts ?: emptyList()),
            "svip" to (giftList.superSydatroGifts ?: emptyList()),
            "cp" to (giftList.cpGifts ?: emptyList()),
            "customize" to (giftList.customizedGifts ?: emptyList()),
            "baggage" to (giftList.baggageGifts ?: emptyList())
        )
        categoryGifts.postValue(giftListMap)

        // Restores the gift last selected in an earlier panel, but only when nothing is selected
        // yet. For example, giftType "lucky" with giftId 12 selects gift 12 from the lucky list.
        // If that id is no longer listed, nothing is selected.
        if (selectedGift.value == null) {
            val lastSentGiftState = RoomState.roomState
            if (lastSentGiftState.giftType.isNotEmpty()) {
                val legacyGift = giftListMap[lastSentGiftState.giftType]?.firstOrNull { it.id == lastSentGiftState.giftId }
                if (legacyGift != null) {
                    selectedGift.postValue(legacyGift)
                    selectedGiftType = lastSentGiftState.giftType
                }
            }
        }
    }

    /** The activity of the selected gift, shown as the panel's banner; null when it has none. */
    val bannerLiveData: LiveData<SysGiftActivityDto?> by lazy { selectedGift.map { it?.activityInfo } }

    /** The selected gift's activity while it names its top user; null otherwise. */
    val rankLiveData: LiveData<SysGiftActivityDto?> by lazy {
        // A gift whose activity has userId 0 yields null here, while bannerLiveData still shows
        // that same activity.
        selectedGift.map { gift -> gift?.activityInfo?.takeIf { it.userId != 0L } }
    }

    /** A panel is opening: sending waits until its gift list has loaded (see [initPanel]). */
    fun prepare() {
        sendLocked = true
    }

    /**
     * Starts the panel for [roomContext]: [uid] is the user it was opened for (null for none), and
     * without one [defaultSelect] (the first seated user) becomes the recipient. The gift list is
     * loaded, which unlocks sending.
     */
    fun initPanel(roomContext: RoomContext, uid: Long?, defaultSelect: SelectItemData?) {
        // The room context is set before either fetch starts, since both fetches receive this view
        // model.
        setRoomContext(roomContext)
        targetUserId = uid
        // A passed uid takes precedence: defaultSelect is only applied when no uid is given.
        if (uid == null && defaultSelect != null) {
            selectItem.value = defaultSelect
        }
        viewModelScope.launch { fetchGiftList(this@RoomGiftPanelViewModel) }
        // A target user (the chat's peer) is the receiver the panel starts with, once the user's info is loaded.
        if (uid != null) viewModelScope.launch { app.action.fetchUserInfo(uid, this@RoomGiftPanelViewModel) }
    }

    fun postSelectItem(selectItemData: SelectItemData) {
        // postValue may be called from any thread; the value is applied later on the main thread.
        selectItem.postValue(selectItemData)
    }

    fun clearSelectItem() {
        // setValue must run on the main thread, and the change is visible at once, unlike
        // postSelectItem.
        selectItem.value = null
    }

    /**
     * True while the panel sends to picked receivers, so the receiver of the running send
     * ([selectedItem]) stays picked; false when it sends to all seats (2) or all online users (3).
     */
    fun isComboActive(): Boolean {
        // No selection gives a null sendType, so the result is true.
        val sendType = selectItem.value?.sendType
        return sendType != 2 && sendType != 3
    }

    /**
     * Sends the gift immediately when animations are off. Otherwise the gift's media must be local
     * first: for type 2, a file at the cache key path; for type 4, a full MediaCache entry. Any
     * other type is sent at once.
     */
    fun sendGift(gift: SysGiftDto, giftCount: Long, checked: Boolean, fromTarget: Boolean) {
        val isAnimationEnabled = RoomState.roomState.isAnimationEnabled
        if (!isAnimationEnabled) {
            doSendGift(gift, giftCount, checked, fromTarget)
            return
        }

        when (gift.animationType) {
            2 -> {
                // The cache key from GiftDownloadManager is used directly as the file path to
                // check.
                val filePath = GiftDownloadManager.buildCacheKey(gift.mediaUrl)
                LogUtil.debug(TAG, "send filePath: $filePath")

                // The file check runs on IO; sending is switched back to Main. If the file is
                // missing, a hint is shown and its download is started instead.
                GlobalScope.launch(Dispatchers.IO) {
                    // When the file exists, any listener left from an earlier type-4 wait is
                    // removed before the send is switched back to Main. currentMediaUrl and
                    // currentMediaEntry keep their old values.
                    if (File(filePath).exists()) {
                        // 先删除原来的监听
                        currentMediaUrl?.let { mediaUrl ->
                            currentMediaEntry?.let { listener ->
                                MediaCache.removeDownloadListener(mediaUrl, listener)
                            }
                        }

                        GlobalScope.launch(Dispatchers.Main) {
                            doSendGift(gift, giftCount, checked, fromTarget)
                        }
                    } else {
                        // The post variant is used because this branch runs on an IO thread. The
                        // type-4 branch runs on the caller's thread and uses the show variant.
                        AppUtils.postShortToastRes(R.string.room_gift_not_download_hint)
                        // Skips starting a download when this gift id is already downloading, so
                        // repeated taps do not start duplicate downloads.
                        if (!GiftDownloadManager.isDownloading(giftId = gift.id)) {
                            GiftDownloadManager.startDownload(0, gift.mediaUrl, filePath, gift.id,
                                SendDownloadListener(SystemClock.elapsedRealtime(), true))
                        }
                    }
                }
            }
            4 -> {
                // When the media is not fully cached, the send is dropped. Only a hint is shown
                // and caching is started.
                val isDownloaded = MediaCache.isFullyCachedByUrl(MediaCache.getDefaultCache(), gift.mediaUrl)
                if (isDownloaded) {
                    doSendGift(gift, giftCount, checked, fromTarget)
                } else {
                    AppUtils.showShortToastRes(R.string.room_gift_not_download_hint)
                    val mediaUrl = gift.mediaUrl
                    val key = gift.id
                    val expire = SystemClock.elapsedRealtime()

                    // 移除旧的下载监听器
                    currentMediaUrl?.let { oldUrl ->
                        currentMediaEntry?.let { oldListener ->
                            MediaCache.removeDownloadListener(oldUrl, oldListener)
                        }
                    }

                    // 添加新的下载监听器
                    currentMediaUrl = mediaUrl
                    currentMediaEntry = MediaCacheEntry(expire, mediaUrl, true)
                    // currentMediaEntry was just assigned, so the non-null assertion here cannot
                    // fail.
                    MediaCache.cacheMedia(MediaCache.getDefaultCache(), mediaUrl, null,
                        currentMediaEntry!!
                    )
                }
            }
            else -> {
                // 发送礼物
                doSendGift(gift, giftCount, checked, fromTarget)
            }
        }
    }

    /**
     * Removes the one listener still registered with MediaCache, if there is one, so it does not
     * outlive this view model.
     */
    public override fun onCleared() {
        super.onCleared()

        currentMediaUrl?.let { mediaUrl ->
            currentMediaEntry?.let { listener ->
                MediaCache.removeDownloadListener(mediaUrl, listener)
            }
        }
    }

    /**
     * 直接发送礼物，不检查下载状态
     */
    fun doSendGift(giftItem: SysGiftDto, giftCount: Long, checked: Boolean, fromTarget: Boolean) {
        // The UI step runs only when sendCallback and its fragment exist. SendGiftAction below
        // runs in every case.
        sendCallback?.fragment?.apply {
            // The preference defaults to true. Only when it is switched off, and the panel is not
            // in chat mode, is the panel closed and the combo button moved to the room screen.
            if (!AppPreferences.instance!!.prefs.getBoolean("room_gift_bar_switch_status", true) && !isChatMode()) {
                // 关闭面板，在聊天室页面显示连击按钮
                dismiss()
                val binding = binding as GiftPanelBinding?
                // the combo sends again the quantity the panel sent (its quantity text, as sendGift reads it)
                val countStr = binding?.tvSendQuantity?.text?.toString()
                val countLong = countStr?.toLongOrNull()
                // If the quantity text is empty or not a number, the panel is still dismissed
                // but no room combo button is shown.
                if (countLong != null) {
                    val bridge = viewModel.roomBridge
                    if (bridge != null) {
                        val chatRoomFragment = bridge.fragment
                        // The room's combo button stub is inflated at most once per room fragment.
                        // The flag is set even when the room binding is null.
                        if (!chatRoomFragment.comboButtonInflated) {
                            val roomBinding = chatRoomFragment.binding as RoomLayoutBinding?
                            if (roomBinding != null) {
                                val view = roomBinding.comboButtonStub.inflate()
                                (view as? ComboButton)?.setDrag(true)
                            }
                            chatRoomFragment.comboButtonInflated = true
                        }
                        val panelViewModel = bridge.viewModel.value as RoomGiftPanelViewModel
                        val roomBinding = chatRoomFragment.binding as RoomLayoutBinding?
                        val button = roomBinding?.root?.findViewById<ComboButton>(2131361995)
                        if (button != null) {
                            // The room combo button is given this panel's quantity. For example,
                            // quantity text "10" passes 10L; text such as "" or "x" never reaches
                            // this point.
                            button.setOnClickListener(ComboClickListener(panelViewModel, countLong))
                            button.visibility = View.VISIBLE
                            (button.binding.progressView as CircleProgressView).start()
                        }
                    }
                }
            } else {
                // 在礼物面板内显示连击按钮
                (binding as GiftPanelBinding?)?.let {
                    it.comboHint.visibility = View.INVISIBLE
                    val btn = it.comboButton

                    btn.visibility = View.VISIBLE
                    (btn.binding.progressView as CircleProgressView).start()
                }
            }
        }
        // Runs on Main regardless of the caller's thread. checked is passed as fromIm, and
        // fromTarget as isCombo.
        GlobalScope.launch(Dispatchers.Main) {
            SendGiftAction(giftCount, giftItem, this@RoomGiftPanelViewModel, fromIm = checked, isCombo = fromTarget).run()
        }
        // completedTimes values are compared with System.currentTimeMillis, so they are wall-clock
        // milliseconds. A download completed at time t and a send at t+3000 logs the event; a send
        // at t+6000 does not.
        val downloadTime = GiftDownloadManager.completedTimes[giftItem.id]
        if (downloadTime != null && System.currentTimeMillis() - downloadTime < 5000L) {
            Analytics.logEvent("r_gift_send_after_download") // 有下载时，发送的点位
        }
    }

    interface DoSendCallBack

    interface OuterComboNotify

    /**
     * Uses postValue, so selectedGift changes after this call returns, while selectedGiftType
     * changes at once. With updateGiftState, the choice is stored in RoomState for updateGiftList
     * to restore. A null type is stored as "", which updateGiftList treats as nothing to restore.
     */
    fun selectGift(giftItem: SysGiftDto, giftType: String?, updateGiftState: Boolean) {
        selectedGift.postValue(giftItem)
        this.selectedGiftType = giftType
        if (updateGiftState) {
            RoomState.roomState.apply {
                this.giftId = giftItem.id
                this.giftType = giftType ?: ""
            }
        }
    }

    /**
     * Whether the user sending is among the receivers of the current selection (the all-on-mic and
     * all-online sends list their receivers too); false with no logged-in user or no selection.
     */
    fun isSelfIncluded(): Boolean {
        // Compares against every receiver in the selection, whatever its sendType.
        val uid = LocalUserRepository.getCurrentUid() ?: return false
        return selectItem.value?.itemData?.any { it.userId == uid } == true
    }

    fun isTargetUserSelected(): Boolean {
        // A target id of null or 0 means there is no target, so the answer is false without
        // looking at the selection.
        if (targetUserId == null || targetUserId == 0L) {
            return false
        }
        val selectItemData = selectItem.value
        val allUserList = selectItemData?.itemData?.map { it.userId }
        return allUserList?.contains(targetUserId) == true
    }

    /**
     * Category gifts are written first and event gifts last, so an event entry replaces a category
     * entry with the same id. Both sources are read from their current values, so calling this
     * from either source's change sees both lists.
     */
    fun rebuildGiftIndex() {
        giftIndex.clear()
        val map = categoryGifts.value
        if (map != null) {
            for ((category, gifts) in map) {
                for (gift in gifts) {
                    giftIndex[gift.id] = category to gift
                }
            }
        }
        val eventList = eventGifts.value
        if (eventList != null) {
            for (event in eventList) {
                // Events without a gift list are skipped rather than treated as an error.
                val subGifts = event.sysGifts ?: continue
                for (gift in subGifts) {
                    giftIndex[gift.id] = "event" to gift
                }
            }
        }
    }

    companion object {
        private const val TAG = "RoomGiftGridViewModel"

        /**
         * Two nulls are equal, and a null and a list are not. Otherwise the lists must match in
         * size and in order using data equality, so [A, B] against [B, A] is false.
         */
        fun isSameGiftList(oldList: List<SysGiftDto>?, newList: List<SysGiftDto>?): Boolean {
            if (oldList == null || newList == null) return oldList == newList
            if (oldList.size != newList.size) return false
            for ((index, gift) in oldList.withIndex()) {
                if (gift != newList[index]) return false
            }
            return true
        }

        /**
         * Fills a send-gift analytics event. pStr2 records whether the sender is among the
         * receivers: "2" for yes, "1" for no.
         */
        fun reportSendGift(event: AnalyticsEvent, gift: SysGiftDto, giftCount: Long,
            model: RoomGiftPanelViewModel, selectItemData: SelectItemData, magicEnabled: Boolean
        ) {
            event.putString("code", gift.name)
            event.putString("currencyType", gift.currencyType.toString())
            event.putLong(gift.price, "price")
            event.putLong(giftCount, "quantity")
            // "magic" replaces the selected category only when magic gifts are enabled and this
            // gift is one.
            val gType = if (magicEnabled && gift.isMagicGift) {
                "magic"
            } else {
                model.selectedGiftType.orEmpty()
            }
            event.putString("type", gType)
            event.putString("source", gift.id.toString())
            event.putString("pStr0", if (gift.isActivityGift) "1" else "0")
            // With self-send tracking off, pStr2 is always "1" and the receiver check is skipped.
            if (!AppConfigHolder.isSelfSendTrackingEnabled()) {
                event.putString("pStr2", "1")
                return
            }
            // sendType 1 checks the passed selection directly. Types 2 and 3 use
            // model.isSelfIncluded, which reads the model's current selection rather than
            // selectItemData. For example, type 1 with receivers [5, 9] and own uid 9 gives "2".
            val ret = when (selectItemData.sendType) {
                1 -> {
                    val itemList = selectItemData.itemData.map { it.userId }
                    val myUserId = LocalUserRepository.getCurrentUid()
                    if (itemList.contains(myUserId)) "2" else "1"
                }

                2, 3 -> {
                    if (model.isSelfIncluded()) "2" else "1"
                }

                else -> {
                    // For any other sendType, the function returns without setting pStr2.
                    return
                }
            }
            event.putString("pStr2", ret)
        }
    }
}
