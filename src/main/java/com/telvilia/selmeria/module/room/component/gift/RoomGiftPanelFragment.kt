/*
 * Runs the room gift panel: it shows the coin and crystal balances, hosts the gift tabs child
 * fragment, lets the user pick receivers from the seat list and a quantity, and sends the chosen
 * gift. The panel, the tabs and the callbacks share state through the activity-scoped
 * RoomGiftPanelViewModel, mainly selectItem (the receivers) and selectedGift. onViewCreated
 * prepares and initialises that view model, attaches observers and click handlers, and builds the
 * seat list. A send press goes from sendButtonClick, through an optional confirmation dialog, to
 * sendGift and then to viewModel.sendGift. onDestroyView and onDismiss clear the callbacks and the
 * companion instance reference.
 */
package com.telvilia.selmeria.module.room.component.gift

import app.login.LocalUserRepository
import app.adapter.MultiViewAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.dialog.BaseBindingFragment
import app.music.ClickDispatcher as FragmentClickListener
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher
import app.ui.binding.GiftPanelBinding
import app.wallet2.DiaRepository
import app.ui2.DialogHelper
import app.log.LogUtil
import panel.ComboHideCallback
import app.action.GiftPanelAction
import panel.PanelEventHandler
import app.action.GiftPanelClickHandler as PanelViewClickAction
import app.action.GiftSeatStateHandler as TargetUserObserver
import app.rennefen.MenuClickListener as SeatPopupClickListener
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.seat.SeatsViewModel
import app.popup.ItemData
import app.popup.SelectItemData
import roomstate.RoomState
import room.gift.RoomGiftTabsFragment
import analytics.Analytics
import app.util2.AppPreferences
import app.util2.AppUtils
import util.ViewClickAction
import app.view.setOnSafeClickListener
import app.action.GiftSeatStateHandler
import app.webcache.WebBrowseLauncher
import java.lang.ref.SoftReference
import java.util.Date

@SuppressLint("StringFormatMatches")
class RoomGiftPanelFragment : BaseBindingFragment<GiftPanelBinding>() {

    /**
     * The view model is scoped to the host activity, so selectItem and selectedGift outlive this
     * view; sendButtonClick and sendGift read their current values at click time.
     */
    val viewModel: RoomGiftPanelViewModel by activityViewModels()

    val roomSeatViewModel: SeatsViewModel by activityViewModels()

    var selection: SelectItemData? = null
    /**
     * Becomes false after the first send press with a gift chosen. From then on, all-seat and
     * all-online sends (sendType 2 or 3) ask for confirmation first.
     */
    private var isFirstSend: Boolean = true
    /**
     * The adapter calls handleSelectCallback through this listener when the user changes the
     * picked receivers.
     */
    val selectAdapter = MultiViewAdapter(4).apply {
        listener = this@RoomGiftPanelFragment::handleSelectCallback
    }

    /**
     * Read once when the fragment is constructed. It is compared only with the first gift sent,
     * for an analytics event.
     */
    private val lastSelectedGiftId = RoomState.roomState.giftId
    /**
     * Cleared by the first sendGift call that reaches viewModel.sendGift, so the
     * last-selected-gift event is logged at most once per panel.
     */
    private var firstSelectPending = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftPanelBinding =
        GiftPanelBinding.inflate(inflater, container, false)

    /**
     * Any change of receivers resets the bottom bar to the plain send button and hides the combo
     * button.
     */
    fun handleSelectCallback() {
        binding?.run {
            sendButton.isVisible = true
            comboButton.hide()
        }
        // the receivers picked in the seat list, if any, become the panel's selection
        val picked = selectAdapter.getSelectedItems()
        // An empty pick leaves the previous selection in the view model as it was. sendType 1
        // marks an explicit list of receivers, which is the form sendGift checks for emptiness.
        if (picked.isNotEmpty()) viewModel.postSelectItem(SelectItemData(1, picked))
    }

    /**
     * Missing arguments or a missing key both count as room mode.
     */
    fun isChatMode() = arguments?.getBoolean("is_chat") ?: false

    /**
     * The answer of the combo tips dialog: [showTips] (no reminder this week) stores the time, and
     * the combo ends ([finishCombo]) or goes on with the next send (FunctionHandler kind 1).
     */
    fun handleFenvaVoTipsDialog(showTips: Boolean, finishCombo: Boolean) {
        app.adapter.FunctionHandler(2, this, RoomGiftPanelFragment::class.java, "handleFenvaVoTipsDialog", "handleFenvaVoTipsDialog(ZZ)V", 0, 1)
            .invoke(showTips, finishCombo)
    }

    fun trackWalletEntry(type: String) {
        val event = androidx.privacysandbox.ads.adservices.java.internal.a_2.h("wallet_from_gift_panel", "type", type)
        // The event carries "code" "2" when the panel was opened in chat mode and "1" otherwise.
        event.putString("code", if (isChatMode()) "2" else "1")
        event.report()
    }

    fun setBannerVisible(visible: Boolean) {
        binding?.run {
            bannerView.isVisible = visible
            bannerTitle.isVisible = visible
            // Hiding also clears the image, so the old picture is not shown when the banner
            // becomes visible again.
            if (!visible) bannerImage.setImageURI(null as String?)
        }
    }

    fun setContentVisible(visible: Boolean) {
        try {
            val b = binding ?: return
            val svgaView = b.svgaView
            val containerView = b.contentGroup
            if (visible) {
                // Showing turns on only the content group. Children hidden by an earlier call stay
                // hidden until other code shows them.
                containerView.isVisible = true
            } else {
                containerView.isVisible = false
                b.run {
                    giftListView.isVisible = false
                    giftTabLayout.isVisible = false
                    comboLayout.isVisible = false
                    coinLayout.isVisible = false
                    recordLayout.isVisible = false
                    bottomBar.isVisible = false
                    tipLayout.isVisible = false
                    tipText.isVisible = false
                    emptyView.isVisible = false
                    svgaView.isVisible = false
                    // The animation is cleared as well as hidden.
                    svgaView.clearSvga()
                }
            }
        } catch (e: ClassCastException) {
            // the binding may not be of the expected type; log and skip
            LogUtil.logError("RoomGiftPanelFragment", e.message ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These callbacks hold the fragment, and the view model outlives the view, so they are
        // dropped here.
        viewModel.panelCallback = null
        viewModel.sendCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A uid of 0 counts as no target, the same as a missing argument.
        val uid = arguments?.getLong("uid")?.takeIf { it != 0L }
        // The first seat of the sorted list becomes the fallback single-receiver selection. It is
        // null when no seat is occupied.
        val defaultSelect = roomSeatViewModel.getSortedSeatList().firstOrNull()?.let { SelectItemData(1, listOf(it.toSeatItem())) }

        viewModel.prepare()
        viewModel.selectItem.observe(this, Observer(TargetUserObserver(this, uid, 0)))
        val vm = activityViewModels<ChatRoomBaseViewModel>()

        // The room context comes from the activity-scoped ChatRoomBaseViewModel. The target uid
        // and the fallback selection are passed along with it.
        viewModel.initPanel(vm.value.roomContext, uid, defaultSelect)
        viewModel.selectedGift.observe(this, Observer(PanelEventHandler(this, 3)))
        viewModel.panelCallback = GiftPanelCallback(this)
        viewModel.sendCallback = RoomSwitchRequest(this)

        // A cached balance is shown at once, before the refresh below delivers a new value through
        // the observer.
        val balance = DiaRepository.balance.value
        if (balance != null) {
            binding?.apply {
                tvCoins.text = balance.coins.toString()
                tvCrystals.text = balance.crystals.toString()
            }
        }
        DiaRepository.balance.observe(this, Observer(PanelEventHandler(this, 1)))
        DiaRepository.refresh()
        DiaRepository.fetchIfNeeded()
        viewModel.bannerLiveData.observe(this, Observer(PanelEventHandler(this, 7)))
        viewModel.rankLiveData.observe(this, Observer(PanelEventHandler(this, 8)))

        binding?.let { fragmentBinding ->
            if (isChatMode()) {
                fragmentBinding.userBannerLayout.isVisible = false
            }
            fragmentBinding.comboButton.hideCallback = ComboHideCallback(0, fragmentBinding)
            fragmentBinding.comboButton.setOnClickListener(FragmentClickListener(15, this))
            fragmentBinding.sendButton.setOnSafeClickListener { sendButtonClick(this, it) }
            val currentTime = Date().time
            val lastRechargeClickTime = (AppPreferences.instance!!.prefs as SharedPreferences)
                .getLong("gift_recharge_show_timestamp", 0L)

            // recharge entry stays visible for one hour
            if (currentTime - lastRechargeClickTime < 60 * 60 * 1000) {
                fragmentBinding.rechargeEntry.isVisible = true
                fragmentBinding.rechargeEntry.setOnSafeClickListener(PanelEventHandler(this, 9))
            }
            // The record entry (shown while a lucky gift is chosen) opens the lucky gift records.
            app.view.ViewUtils.setOnSafeClickListener(fragmentBinding.recordLayout, app.action.BelriLorClickHandler(fragmentBinding.recordLayout as android.widget.LinearLayout, 0))
        }

        binding?.let {
            // Sending starts at a quantity of 1. sendGift parses this text as a Long, so text that
            // is not a number blocks sending.
            it.tvSendQuantity.text = "1"
            it.tvSendQuantity.setOnSafeClickListener(PanelViewClickAction(this, it, 0))
        }

        // The seat picker is built unless "ownerToSelf" is explicitly true.
        if (arguments?.getBoolean("ownerToSelf") != true) {
            binding?.run {
                flSelectType.setOnSafeClickListener(PanelViewClickAction(this@RoomGiftPanelFragment, this, 2))
                seatRecyclerView.adapter = selectAdapter
                val allUsers = roomSeatViewModel.getSortedSeatList().map { it.toSeatItem() }
                val allUserIds = allUsers.map { it.userId }
                // Example: seats with users 5 and 9 and uid 9 give a preselection of 9 and a
                // scroll to index 1.
                if (allUserIds.contains(uid)) {
                    selectAdapter.setItems(allUsers, true, uid)
                    seatRecyclerView.scrollToPosition(allUserIds.indexOf(uid))
                } else {
                    // With no target uid, the first seat is preselected. With a uid that has no
                    // seat, nothing is preselected and the hint below opens a popup listing all
                    // seated users.
                    val defaultSelectUid = if (uid == null) {
                        defaultSelect?.itemData?.first()?.userId
                    } else {
                        null
                    }
                    selectAdapter.setItems(allUsers, true, defaultSelectUid)
                    if (uid != null) {
                        selectTypeHint.isVisible = true
                        selectTypeHint.setOnClickListener(SeatPopupClickListener(this@RoomGiftPanelFragment, 6, allUsers))
                    }
                }
            }
            // Later seat changes reach the seat-state handler with the same target uid.
            roomSeatViewModel.getSeatsLiveData().observe(this, Observer(TargetUserObserver(this, uid, 1)))
        } else if (uid != null) {
            binding?.selectTypeHint?.isVisible = true
        }

        binding?.run {
            tvCoins.setOnSafeClickListener(PanelEventHandler(this@RoomGiftPanelFragment, 4))
            tvCrystals.setOnSafeClickListener(PanelEventHandler(this@RoomGiftPanelFragment, 5))
        }

        DiaRepository.balance.observe(this, Observer(PanelEventHandler(this, 2)))

        // The argument has the form "tab-giftId". For example, "3-1024" selects tab "3" and gift
        // 1024. A missing or non-numeric gift part gives 0, and a missing tab part falls back to
        // the "gift_tab" argument.
        val tab = arguments?.getString("data_to_pos_gift")?.split("-")
        val giftTabId = tab?.getOrNull(0)
        val giftId = tab?.getOrNull(1)?.toLongOrNull() ?: 0L
        val tabsFragment = RoomGiftTabsFragment()
        tabsFragment.arguments = Bundle().apply {
            putBoolean("is_chat", isChatMode())
            putString("gift_tab", giftTabId ?: this@RoomGiftPanelFragment.arguments?.getString("gift_tab"))
            putLong("gift_id", giftId)
        }
        val transaction = childFragmentManager.beginTransaction()
        // replace puts this tabs fragment in place of any fragment already in the container, so
        // the tabs fragment is not stacked.
        transaction.replace(R.id.gift_tabs_fragment_container, tabsFragment, "RoomGiftTabsFragment")
        transaction.commit()

        binding?.run {
            closeButton.setOnSafeClickListener(ViewClickAction(7))
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        instanceRef = null
    }

    companion object {

        /**
         * Soft reference to the open panel. It is cleared when the dialog is dismissed.
         */
        var instanceRef: SoftReference<RoomGiftPanelFragment>? = null

        /**
         * A null userId maps to 0 in the seat item.
         */
        fun RoomSeatInfo.toSeatItem() = ItemData(
            userId ?: 0L, getUserNameMerged(), getUserFaceMerged(), userGender.toInt(), seatIndex, admin
        )

        fun sendButtonClick(fragment: RoomGiftPanelFragment, view: View) {
            LogUtil.info("RoomGiftPanelFragment", "sendButtonClick view: $view")
            val giftDto = fragment.viewModel.selectedGift.value
            if (giftDto != null) {
                // The first press never asks for confirmation, even for all-seat or all-online
                // sends.
                val isConfirm = !fragment.isFirstSend &&
                    (fragment.viewModel.selectItem.value?.sendType == 2 ||
                        fragment.viewModel.selectItem.value?.sendType == 3)
                if (isConfirm) {
                    val context = fragment.requireContext()
                    DialogHelper.showMessageDialog(
                        context,
                        context.resources.getString(R.string.room_gift_allmic_confirm_dialog_desc),
                        GiftPanelAction(0, giftDto, fragment),
                        true,
                        null
                    )
                } else {
                    LogUtil.debug("RoomGiftPanelFragment", "specialRelationCreationType: ${fragment.viewModel.selectedGift.value?.specialRelationCreationType}")
                    val selectItem = fragment.viewModel.selectItem.value
                    val selectedGift = fragment.viewModel.selectedGift.value
                    // The CP warning applies only to a gift with specialRelationCreationType 1
                    // sent to exactly one explicitly picked receiver.
                    if (selectedGift?.specialRelationCreationType == 1 &&
                        selectItem != null &&
                        selectItem.sendType == 1 &&
                        selectItem.itemData.size == 1
                    ) {
                        val targetGender = selectItem.itemData.first().gender
                        // Example: sender gender 1 with target 2 sends directly, while sender 1
                        // with target 1 shows the dialog. Sender gender 0 always shows it. With no
                        // current user, every comparison is false and the gift is sent directly.
                        if (LocalUserRepository.currentUser?.gender == 0 ||
                            (LocalUserRepository.currentUser?.gender == 1 && targetGender != 2) ||
                            (LocalUserRepository.currentUser?.gender == 2 && targetGender != 1)
                        ) {
                            val context = fragment.requireContext()
                            DialogHelper.showMessageDialog(
                                context,
                                context.resources.getString(R.string.send_cp_and_other_seat_gift),
                                GiftPanelAction(1, giftDto, fragment),
                                true,
                                null
                            )
                        } else {
                            sendGift(6, giftDto, fragment)
                        }
                    } else {
                        sendGift(6, giftDto, fragment)
                    }
                }
                // Cleared even when a dialog was shown and the send is still waiting for the
                // user's answer.
                fragment.isFirstSend = false
            } else {
                AppUtils.postShortToastRes(R.string.toast_gift_choose_gift)
            }

            // These events are logged on every press, whether or not a gift was chosen. The return
            // only skips the all-online check.
            val confirm =
                fragment.viewModel.selectItem.value?.sendType == 2
            if (confirm) {
                Analytics.logEvent("r_gift_send_all_seat")
                return
            }
            val confirm2 =
                fragment.viewModel.selectItem.value?.sendType == 3
            if (confirm2) {
                Analytics.logEvent("r_gift_send_all_online")
            }
        }

        fun onGiftBannerClick(giftDto: SysGiftDto, fragment: RoomGiftPanelFragment, context: Context, url: String) {
            // Magic, dispel-magic and blind-box gifts need activityInfo.url; the !! throws when it
            // is null. All other gifts open the url passed in.
            if (giftDto.isMagicGift || giftDto.isDispelMagicGift || giftDto.isBlindBoxGift) {
                WebDialogLauncher.showDefaultDialog(fragment, giftDto.activityInfo?.url!!)
            } else {
                WebBrowseLauncher.open(12, context, url)
            }

            // The first matching branch decides the single event that is logged.
            if (giftDto.isMagicGift || giftDto.isDispelMagicGift) {
                Analytics.logEvent("r_magic_gift_banner_click")
            } else if (giftDto.specialRelationCreationType == 1) {
                Analytics.logEvent("r_bind_cp_gift_banner_click")
            } else if (giftDto.activityInfo?.type == 51) {
                Analytics.logEvent("r_cp_ac_gift_banner_click")
            } else {
                Analytics.logEvent("r_gift_click_activity_image", "url", url)
            }
        }

        @JvmStatic
        fun sendGift(
            flag: Int, gift: SysGiftDto, fragment: RoomGiftPanelFragment
        ) {
            val isChatSend = fragment.isChatMode()
            // bit 4 of the flag marks a non-normal send
            val isNormal = (flag and 4) == 0
            // This is null when the text is not a number or the binding is already gone. Nothing
            // is sent in that case.
            val quantity = fragment.binding?.tvSendQuantity?.text?.toString()?.toLongOrNull()
            if (quantity == null) {
                LogUtil.logError("RoomGiftPanelFragment", "gift quantity is invalid, not a long number")
                return
            }

            // A missing selection, or a sendType 1 selection with no receivers, blocks the send.
            // sendType 2 and 3 pass without a receiver list.
            if (fragment.viewModel.selectItem.value == null ||
                (fragment.viewModel.selectItem.value?.sendType == 1 &&
                        fragment.viewModel.selectItem.value?.itemData?.isEmpty() == true)
            ) {
                AppUtils.postShortToastRes(R.string.toast_gift_choose_recipient)
                return
            }
            fragment.viewModel.sendGift(gift, quantity, isChatSend, isNormal)
            if (fragment.firstSelectPending) {
                fragment.firstSelectPending = false
                // Only the first send that reaches the view model is compared with the gift
                // remembered from RoomState.
                if (gift.id == fragment.lastSelectedGiftId) {
                    Analytics.logEvent("r_gift_send_last_select_gift")
                }
            }
        }
    }
}
