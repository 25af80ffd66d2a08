/*
 * Builds the room tools panel as three horizontal rows: management, controls and interactions.
 * Each row is a RoomPanelPresenter filled with PanelItemData entries. onViewCreated calls
 * setupFunctionList once per row with type 0, 1 or 2, and the type decides which entries are
 * added. Many entries depend on whether the user is the room owner or an admin, which is mostly
 * read from the joined room's state in RoomState.roomStore. A "new" mark appears on an entry until
 * its tag is in the room_func_new_item_clicked preference set. Within this class the lists are
 * built only in onViewCreated, so roles and switch states reflect that moment.
 */
package app.room.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.alphabet.RecyclerUpdateRunnable
import analytics.Analytics
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.country.RegProfileViewModel
import app.binding2.RoomFunctionBinding
import app.explore.ExploreRepository
import usertier.UserTier
import app.room.callbacks.RoomActionHandler
import app.room.panel.RoomOperationViewModel
import roomstate.RoomState
import app.seat.SeatsViewModel
import app.ui.dialog.BaseBindingFragment
import app.ui.dispatch.ActionDispatcher
import app.util2.AppPreferences
import app.view.ViewUtils

/**
 * A binding fragment over RoomFunctionBinding; the binding is read as nullable, hence the
 * binding?.let in onViewCreated.
 */
class RoomFunctionFragment : BaseBindingFragment<RoomFunctionBinding>() {

    /**
     * This view model is scoped to the fragment, unlike the three below, which are shared with the
     * host activity through activityViewModels.
     */
    private val roomViewModel by viewModels<RegProfileViewModel>()
    /**
     * Its role checks go through the private extensions at the end of the file; apart from
     * isOwner, those read RoomState.roomStore rather than this view model.
     */
    val seatViewModel by activityViewModels<ChatRoomBaseViewModel>()
    /**
     * Used only through isFunGameEnabled, which holds while the user is on a seat.
     */
    private val configViewModel by activityViewModels<SeatsViewModel>()
    val giftViewModel by activityViewModels<RoomOperationViewModel>()

    /**
     * attachToParent is false because the fragment returns the root view instead of adding it to
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomFunctionBinding {
        return RoomFunctionBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up one row: a horizontal LinearLayoutManager, a fresh RoomPanelPresenter as adapter,
     * and a PanelItemData list chosen by funcType (0 management, 1 controls, 2 interactions).
     * Permissions and switch states are read once per call, so calling it again is how a row would
     * pick up changes.
     */
    fun setupFunctionList(recyclerView: RecyclerView, funcType: Int) {
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The adapter starts with an empty list and gets a RoomActionHandler, built with 15 and
        // this fragment, as its item listener before the real entries are submitted below.
        RoomPanelPresenter().apply {
            items = emptyList()
            itemListener = RoomActionHandler(15, this@RoomFunctionFragment)
            recyclerView.adapter = this
        }
        // View.post queues the runnable on the main thread, so it runs after this method returns,
        // by which time submitList below has been called.
        recyclerView.post(
            RecyclerUpdateRunnable(
                recyclerView,
                1
            )
        )
        (recyclerView.adapter as? RoomPanelPresenter)?.let { adapter ->
            val roomState = RoomState.effectSettings
            // The cast above always finds the RoomPanelPresenter assigned a few lines earlier.
            // Entries appear in the row in the order of the add calls below.
            val panelItemDataList = mutableListOf<PanelItemData>()
            // There is no else branch: a funcType outside 0..2 leaves the list empty and the row
            // shows nothing.
            when (funcType) {
                // 房间管理
                0 -> {
                    // Owner or room admin (isRoomAdmin from the room store's state) only; plain
                    // members get no settings entry.
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_setting,
                                getString(R.string.room_menu_config),
                                "room_setting"
                            )
                        )
                    }
                    // Chat background and music are added for every user.
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_chat,
                            getString(R.string.chat_background),
                            "chat"
                        )
                    )
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_music,
                            getString(R.string.music),
                            "music"
                        )
                    )
                    // Each new-function tag reads this same preference set afresh; a tag missing
                    // from it keeps the entry marked new. Nothing in this class adds tags to the
                    // set.
                    val storeSet = AppPreferences.instance!!.prefs.getStringSet(
                        "room_func_new_item_clicked",
                        null
                    )
                    // Example: the set was never written, so storeSet is null, hasClickedStore is
                    // false and the store entry gets isNewFunc = true.
                    val hasClickedStore = storeSet?.contains("store") == true
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_store,
                            getString(R.string.store),
                            tag = "store",
                            isNewFunc = !hasClickedStore
                        )
                    )
                    // Unlike the checks around it, the theme entry takes its admin half from
                    // RoomState.isSelfAdmin().
                    if (seatViewModel.isOwner() || RoomState.isSelfAdmin()) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_theme,
                                getString(R.string.room_theme),
                                "room_theme"
                            )
                        )
                    }
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_seat_theme,
                                getString(R.string.seat_theme),
                                "seat_theme"
                            )
                        )
                    }
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_ban_list,
                                getString(R.string.ban_list),
                                "restrict_list"
                            )
                        )
                    }
                    // The admin list also shows for users whose adminRole flag is set, through
                    // canViewAdminList.
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.canViewAdminList) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_admin,
                                getString(R.string.admin_list),
                                "admin_list"
                            )
                        )
                    }
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_seat_mode,
                                getString(R.string.seat_mode),
                                "seat_mode"
                            )
                        )
                    }
                }

                // 房间控制
                1 -> {
                    // Room mode is for the owner only; its switch is on only when
                    // RoomState.roomMode is 1, so 0 or any other value shows it off.
                    if (seatViewModel.isOwner()) {
                        val roomModeSet = AppPreferences.instance!!.prefs.getStringSet(
                            "room_func_new_item_clicked",
                            null
                        )
                        val hasClickedRoomMode = roomModeSet?.contains("room_mode") == true
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_mode,
                                getString(R.string.room_mode),
                                tag = "room_mode",
                                isSwitch = RoomState.roomMode == 1,
                                isNewFunc = !hasClickedRoomMode
                            )
                        )
                    }
                    // Theme, gift and mount effect entries are added for every user. The theme
                    // flag comes from the joined room's state; the gift and mount flags come from
                    // RoomState.effectSettings, held in roomState above.
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_theme_effect,
                            getString(R.string.theme_effect),
                            "theme_effect", seatViewModel.agoraKit2.themeEffectOn
                        )
                    )
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_screen,
                            getString(R.string.full_screen_gift_effect),
                            "full_screen_gift_effect", roomState.giftEffectEnabled
                        )
                    )
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_room_mount,
                            getString(R.string.full_screen_mount_effect),
                            "full_screen_mount_effect", roomState.mountEffectEnabled
                        )
                    )
                    val self = RoomState.roomStore.roomState
                    // regionConfigLive.value can be null, for example before the config is set,
                    // and then the reception entry is skipped.
                    val regionConfig = ExploreRepository.regionConfigLive.value
                    // Reception needs all three: the excellentAnchor region flag, a userMark
                    // matching UserTier.Anchor, and room ownership, where a null isRoomOwner
                    // fails.
                    if (regionConfig?.excellentAnchor == true && UserTier.Anchor.matches(self.userMark)
                        && self.isRoomOwner == true
                    ) {
                        val roomReceptionSet = AppPreferences.instance!!.prefs.getStringSet(
                            "room_func_new_item_clicked",
                            null
                        )
                        val hasClickedReception = roomReceptionSet?.contains("reception") == true
                        // After the tag come, in position: the reception switch from roomConfig
                        // (false when roomInfo or roomConfig is null), the new-function mark, then
                        // false.
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_reception,
                                getString(R.string.room_reception_title),
                                "reception",
                                self.roomInfo?.roomConfig?.roomReceptionSwitch == true,
                                !hasClickedReception,
                                false
                            )
                        )
                    }
                    // The gift bar switch defaults to on when room_gift_bar_switch_status has
                    // never been saved.
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.img_gift_bar,
                            getString(R.string.panel_gift_bar),
                            "gift_bar",
                            isSwitch = AppPreferences.instance!!.prefs.getBoolean(
                                "room_gift_bar_switch_status",
                                true
                            )
                        )
                    )
                    // The quick-message switch follows the local preference only after
                    // has_set_quick_msg has been written. Until then it mirrors the room state's
                    // syviDorEnabled.
                    if (seatViewModel.syviDorAvailable.value == true) {
                        // syviDorAvailable builds a new LiveData from RoomSyviDorHelper.customMsgs
                        // on each access, so its value is the state of that list at this moment.
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_quick_msg,
                                getString(R.string.room_page_setting_quick_reply_title),
                                "quick_msg",
                                isSwitch = if (AppPreferences.instance!!.prefs.getBoolean(
                                        "has_set_quick_msg",
                                        false
                                    )
                                ) {
                                    // Example: has_set_quick_msg is true but room_func_quick_msg
                                    // was never saved, so the switch shows off.
                                    AppPreferences.instance!!.prefs.getBoolean(
                                        "room_func_quick_msg",
                                        false
                                    )
                                } else {
                                    // While has_set_quick_msg is false, the switch follows
                                    // syviDorGuideEnabled from the joined room's state.
                                    self.syviDorGuideEnabled
                                }
                            )
                        )
                    }
                    // Convene and clear chat area are for the owner or an admin only; convene also
                    // carries a new-function mark.
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        val roomConveneSet = AppPreferences.instance!!.prefs.getStringSet(
                            "room_func_new_item_clicked",
                            null
                        )
                        val hasClickedConvene = roomConveneSet?.contains("room_convene") == true
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_convene,
                                getString(R.string.room_convene),
                                tag = "room_convene",
                                isNewFunc = !hasClickedConvene
                            )
                        )
                    }
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_room_cleaning,
                                getString(R.string.clear_chat_area),
                                "clear_chat_area"
                            )
                        )
                    }
                }

                // 房间互动
                2 -> {
                    // Owner or admin only. r_draw_seat_show is logged each time this row is built
                    // with the entry, not when it is tapped.
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_mic_random,
                                getString(R.string.draw_seat),
                                "mic_random"
                            )
                        )
                        Analytics.logEvent("r_draw_seat_show")
                    }
                    // Finger play, lucky bag, pk and lucky number go to every user; super seat is
                    // for the owner only, and calculator for the owner or an admin.
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_finger_play,
                            getString(R.string.finger_play),
                            "finger_play"
                        )
                    )
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_gift_red_packet,
                            getString(R.string.lucky_bag),
                            "lucky_bag"
                        )
                    )
                    if (seatViewModel.isOwner()) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_super_seat,
                                getString(R.string.super_seat),
                                "super_seat"
                            )
                        )
                    }
                    if (seatViewModel.isOwner() || seatViewModel.agoraKit2.isAdmin) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_calculator,
                                getString(R.string.calculator),
                                "calculator"
                            )
                        )
                    }
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_pk,
                            getString(R.string.pk),
                            "pk"
                        )
                    )
                    panelItemDataList.add(
                        PanelItemData(
                            R.drawable.ic_lucky_number,
                            getString(R.string.lucky_number),
                            "lucky_number"
                        )
                    )
                    // Both fun games use the same isFunGameEnabled check, which holds only while
                    // the user is on a seat, so either both entries appear or neither does.
                    if (configViewModel.isFunGameEnabled()) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_dice_fun,
                                getString(R.string.audio_room_game_dice),
                                "dice_fun"
                            )
                        )
                    }
                    if (configViewModel.isFunGameEnabled()) {
                        panelItemDataList.add(
                            PanelItemData(
                                R.drawable.ic_draw_fun,
                                getString(R.string.audio_room_game_draw),
                                "draw_fun"
                            )
                        )
                    }
                }
            }
            // Replaces the empty list set when the adapter was created.
            adapter.submitList(panelItemDataList)
        }
    }

    /**
     * Builds the three rows in order: management (type 0), controls (1) and interactions (2).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null binding, no row is built and the help icon gets no listener.
        binding?.let { b ->
            setupFunctionList(b.rvFuncBase, 0)
            setupFunctionList(b.rvFuncTools, 1)
            setupFunctionList(b.rvFuncFun, 2)
            // The help icon's click goes through ViewUtils.setOnSafeClickListener, with an
            // ActionDispatcher built with 6 and this fragment.
            ViewUtils.setOnSafeClickListener(b.ivRoomToolsHelp, ActionDispatcher(6, this))
        }
    }

    companion object {
        @JvmField
        val functionTypes = hashMapOf(
            "room_convene" to 1.toByte(),
            "room_mode" to 0.toByte(),
            "store" to 2.toByte(),
            "reception" to 0.toByte()
        )
    }
}

/**
 * The panel reads admin rights and the theme switch from the current room's state (the one the room
 * store keeps for the joined room).
 */
private val ChatRoomBaseViewModel.agoraKit2: app.room.RoomState
    get() = RoomState.roomStore.roomState

/**
 * Delegates to the view model's isRoomOwner(); it is the only role check in this file that reads
 * the view model itself.
 */
private fun ChatRoomBaseViewModel.isOwner(): Boolean = isRoomOwner()

/**
 * Admin here means isRoomAdmin on the joined room's state; adminRole alone does not count, unlike
 * canViewAdminList.
 */
private val app.room.RoomState.isAdmin: Boolean
    get() = isRoomAdmin

/** True for a room admin, and for a user who held the admin role earlier in this room (adminRole stays set). */
private val app.room.RoomState.canViewAdminList: Boolean
    get() = isRoomAdmin || adminRole

/**
 * This is the theme effect switch, read as themeEffectEnabled from the joined room's state through
 * agoraKit2.
 */
private val app.room.RoomState.themeEffectOn: Boolean
    get() = themeEffectEnabled

/** Quick messages are offered once the user's list has loaded with at least one message. */
private val ChatRoomBaseViewModel.syviDorAvailable: androidx.lifecycle.LiveData<Boolean>
    get() = androidx.lifecycle.MutableLiveData(app.chat3.RoomSyviDorHelper.customMsgs.isNotEmpty())

/** Dice and draw games are played from a seat, as the emotion panel's fun games require. */
private fun SeatsViewModel.isFunGameEnabled(): Boolean = isUserOnSeat()
