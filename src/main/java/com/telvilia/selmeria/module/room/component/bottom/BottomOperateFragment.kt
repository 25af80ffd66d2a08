/*
 * Runs the chat room's bottom bar and its message input panel. onViewCreated connects LiveData
 * from the room store, the seat and message view models and the view's click targets to numbered
 * handler objects. It also installs three static callbacks, and onDestroyView clears them.
 * showMsgInput stretches the root to full height, adds a ChatRoomMsgFragment and then either opens
 * the keyboard or puts an EmotionFragment in the bottom menu; hideMsgInput undoes these steps and
 * resets panelState to 0. The companion keeps the quick-message guide's settings and today's shown
 * rooms in AppPreferences, and reports the mic status.
 */
package com.telvilia.selmeria.module.room.component.bottom

import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import A4.ChatInputBinding
import app.ui.base.BaseFragmentV1
import chat.ChatActivityMethodReference
import emotion.ui2.EmotionFragment
import app.room.panel.RoomFunctionFragment
import report.RoomBehaviorType
import app.util2.AppPreferences
import app.room.behavior.ReportInRoomBehaviorAction
import Xa.RoomUiCallbacks
import app.ui.binding.SyviDorPanelBinding as ItemFeePriceBinding
import app.ui.binding.RootContainerBinding
import app.seat.SeatsViewModel
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import app.security.AnalyticsBridge
import app.adapter3.MultiTypeAdapter
import app.game.callbacks.FragmentGestureListener
import app.game.callbacks.WindowInsetsPaddingListener
import o1.DayKeyHelper
import roomstate.RoomState
import app.entry.ObserverAdapter
import app.confirm.ClickActionDispatcher
import bottomoperate.BottomOperateClickListener as TypeListener
import ui.getDimens
import app.roomadmin.AdminFunctionReference
import app.chat3.ChatRoomMsgViewModel
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chat3.SyviDorFetchJob
import app.chat3.RoomSyviDorHelper as SyviDorRepository
import app.chat3.ReplyUserInfo
import keyboard.KeyboardUtils
import app.user.actions.LambdaDispatcher
import com.opensource.svgaplayer.SVGAParser
import app.view.setOnSafeClickListener
import app.room.bottom.BottomOperateAction
import app.room.bottom.BottomOperateClickHandler
import app.room.bottom.IconSizeRunnable
import app.room.bottom.RoomBottomCallback
import app.room.bottom.RoomBottomHandler

/**
 * 聊天室底部操作栏
 */
class BottomOperateFragment : BaseFragmentV1<RootContainerBinding>(), ChatRoomActivity.BackPressedListener {

    val operateViewModel: ChatRoomBaseViewModel by activityViewModels()
    val roomSeatViewModel: SeatsViewModel by activityViewModels()
    /**
     * A single adapter instance, reused by each bindSyviDorPanel call as the rvSyviDor adapter;
     * that call also replaces its click listener.
     */
    val funcAdapter = MultiTypeAdapter(12)
    /**
     * restoreInputPanel maps 0 to the keyboard path of showMsgInput and 1 to the EmotionFragment
     * menu path; hideMsgInput always sets it back to 0.
     */
    var panelState: Int = 0 //输入操作面板状态 0 正常，1 快捷语界面
    val syviDorSet = LinkedHashSet<Any?>()
    var isInputVisible = false
    var isMicOpen: Boolean = false
    var isAttached = false
    var isSeatSortVisible: Boolean = false

    companion object {
        @JvmField
        var syviDorEnabled: Boolean = false

        /**
         * Holds a reference to this fragment's setNewCircleVisible from onViewCreated until
         * onDestroyView sets it to null, so the static field does not keep a destroyed view's
         * fragment.
         */
        @JvmField
        var newCircleVisibleCallback: ChatActivityMethodReference? = null

        @JvmStatic
        fun saveSyviDorPreference(fragment: BottomOperateFragment, selectType: Int) {
            // selectType is a bit set: 0x1 asks to record the room as shown today, 0x2 closes the
            // guide. With 3 both run; with 1 alone nothing is recorded, because the recording step
            // sits inside the closeSyviDor branch.
            val saveShownRoom = (selectType and 0x1) != 0x0
            val closeSyviDor = (selectType and 0x2) != 0x0

            // Returns before hiding anything when the view is gone, so no preference is written
            // either.
            val binding = fragment.binding ?: return
            // The panel exists in both the operate bar and the chat input, so both copies are
            // hidden.
            binding.operateBar.layoutSyviDor.layoutContainer.visibility = View.GONE
            binding.chatInput.layoutSyviDor.layoutContainer.visibility = View.GONE

            if (closeSyviDor) {
                val roomController = RoomState.roomStore
                // This session flag makes shouldShowSyviDorGuide skip its enabled check for the
                // rest of the session.
                roomController.session.syviDorGuideClosed = true
                // Writing has_set_quick_msg makes shouldShowSyviDorGuide read room_func_quick_msg
                // (set to false here) instead of the session default, so the guide stays off in
                // later sessions too.
                AppPreferences.instance!!.putBoolean("has_set_quick_msg", true)
                AppPreferences.instance!!.putBoolean("room_func_quick_msg", false)
                if (saveShownRoom) {
                    val session = roomController.session
                    // Rooms are recorded only when the session enables the guide, which is the
                    // same condition under which shouldShowSyviDorGuide reads the shown-rooms set.
                    if (session.syviDorGuideEnabled) {
                        // 记录当天已提示过的房间
                        val prefs = AppPreferences.instance!!
                        val todayKey = DayKeyHelper.todayKey()
                        val stringSet: MutableSet<String> =
                            prefs.prefs.getStringSet(todayKey, null) ?: LinkedHashSet()
                        val roomId = session.roomId
                        // A null room id leaves the set unchanged, but the set is still written
                        // back below.
                        if (roomId != null) {
                            stringSet.add(roomId)
                        }
                        val newDayKey = DayKeyHelper.todayKey()
                        // Deletes the set stored under the previously saved day key, so
                        // preferences keep only one day's set. When that key equals today's key,
                        // the set is deleted here and rewritten at the end.
                        val lastDayKey = AppPreferences.instance!!.getString("latest_save_quick_msg_showed_rooms_day_str")
                        if (lastDayKey != null) {
                            val editor = AppPreferences.instance!!.editor
                            editor.remove(lastDayKey)
                            editor.commit()
                        }
                        // Saves today's key so the next call knows which entry to remove.
                        AppPreferences.instance!!.putString("latest_save_quick_msg_showed_rooms_day_str", newDayKey)
                        val editor = AppPreferences.instance!!.editor
                        editor.putStringSet(newDayKey, stringSet)
                        editor.commit()
                    }
                }
            }
        }

        @JvmStatic
        fun reportOpenMicStatus(isMicOpen: Boolean) {
            val type = RoomBehaviorType.OpenMic
            // Maps the flag to a status of 1 for open and 0 for closed before the report is built.
            type.status = if (isMicOpen) {
                1
            } else {
                0
            }
            a_2.j(type.status, "type 1 status ", "ReportInRoomBehaviorHelper")
            val roomId = RoomState.roomStore.roomState.roomId
            // Without a room id, nothing is reported; otherwise the report runs on the IO
            // dispatcher in the app-wide scope.
            if (roomId != null) {
                CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO, null, ReportInRoomBehaviorAction(type, roomId, 0, null))
            }
        }

        @JvmStatic
        fun setViewMarginStart(marginStart: Int, view: View) {
            // Only ConstraintLayout params are changed; a view with any other params is left as
            // is. Reassigning layoutParams makes the view request a new layout.
            val params = view.layoutParams as? ConstraintLayout.LayoutParams?
            if (params != null) {
                params.marginStart = marginStart
                view.layoutParams = params
            }
        }

        @JvmStatic
        fun shouldShowSyviDorGuide(): Boolean {
            // Returns false when the room is already in today's shown set. Otherwise it returns
            // true only if the guide is not closed and the enabled value is true. Example: session
            // enabled, has_set_quick_msg unset, not closed, room absent from today's set gives
            // true. After saveSyviDorPreference with 0x2, room_func_quick_msg is false and the
            // result is false.
            val roomController = RoomState.roomStore
            //同一房间仅提示一次
            if (roomController.session.syviDorGuideEnabled) {
                // The day key is today's date formatted as yyyy_MM_dd in the default locale.
                val showedRooms =
                    AppPreferences.instance!!.prefs.getStringSet(
                        SimpleDateFormat(
                            "yyyy_MM_dd",
                            Locale.getDefault(),
                        ).format(Date()),
                        null,
                    )
                if (showedRooms != null && showedRooms.contains(roomController.session.roomId)) {
                    return false
                }
            }
            if (!roomController.session.syviDorGuideClosed) {
                val prefs = AppPreferences.instance!!
                // Once the user has set the option explicitly, the stored room_func_quick_msg
                // value overrides the session default.
                val enabled = if (prefs.prefs.getBoolean("has_set_quick_msg", false)) {
                    AppPreferences.instance!!.prefs.getBoolean("room_func_quick_msg", false)
                } else {
                    roomController.session.syviDorGuideEnabled
                }
                if (enabled) {
                    return true
                }
            }
            return false
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RootContainerBinding {
        // Inflated with attachToParent false, because the fragment system adds the returned root
        // to the container.
        return RootContainerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val layoutChatMsgWrapper: LinearLayout = it.chatInput.layoutInputRoot

            ViewCompat.setOnApplyWindowInsetsListener(
                layoutChatMsgWrapper,
                WindowInsetsPaddingListener(layoutChatMsgWrapper, 1),
            )
        }

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated.
        binding?.let { viewBinding ->
            val mediaController = RoomState.dataSource
            mediaController.mutedState.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomCallback(viewBinding, 1)),
            )
            // mySeatInfo gets two observers, this one and the one added below. Each receives every
            // change.
            roomSeatViewModel.mySeatInfo.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomHandler(viewBinding, this, 3)),
            )
            val operateBar = viewBinding.operateBar
            operateBar.ivSpeaker.setOnSafeClickListener(LambdaDispatcher(3))
            mediaController.rtcManager.micEnabledState.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomCallback(viewBinding, this)),
            )
            val roomController = RoomState.roomStore
            roomController.session.roomInfoLiveData.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomHandler(this, viewBinding, 0)),
            )
            roomController.session.seatQueueEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomCallback(viewBinding, 0)),
            )
            // The static callback holds this binding until onDestroyView clears it.
            RoomUiCallbacks.bottomBarCallback = ClickActionDispatcher(11, viewBinding)

            operateBar.ivSeatSort.setOnSafeClickListener(RoomBottomHandler(this, viewBinding, 1))

            operateBar.ivMic.setOnSafeClickListener(BottomOperateClickHandler(this, 1))

            binding?.let { giftBinding ->
                giftBinding.operateBar.ivGift.setOnSafeClickListener(BottomOperateClickHandler(this, 12))
                SVGAParser.instance.register("g_entry.data", AnalyticsBridge(15, giftBinding))
            }

            operateBar.ivFunctions.setOnSafeClickListener(BottomOperateClickHandler(this, 2))

            val ivGame = operateBar.ivGame
            // The game button is always made visible here.
            ivGame.visibility = View.VISIBLE
            ivGame.setOnSafeClickListener(BottomOperateClickHandler(this, 16))

            // Applies the current seat info immediately instead of waiting for the first delivery
            // from the observer.
            updateSpeakerIcons(roomSeatViewModel.mySeatInfo.value)

            roomSeatViewModel.mySeatInfo.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, BottomOperateClickHandler(this, 10)),
            )

            binding?.let {
                it.operateBar.ivMicSecondary.setOnSafeClickListener(BottomOperateClickHandler(this, 11))
            }
        }

        binding?.let { viewBinding ->
            viewBinding.operateBar.containerChat.setOnSafeClickListener(BottomOperateClickHandler(this, 3))

            val chatInput = viewBinding.chatInput
            chatInput.ivMsgSend.setOnSafeClickListener(BottomOperateClickHandler(this, 4))

            val msgViewModel: ChatRoomMsgViewModel by activityViewModels()
            msgViewModel.replyInfo.observe(
                viewLifecycleOwner,
                ObserverAdapter(24, RoomBottomHandler(viewBinding, this, 2)),
            )

            chatInput.ivChatType.setOnSafeClickListener(BottomOperateClickHandler(this, 5))

            //输入框点击
            chatInput.etMsg.setOnSafeClickListener(BottomOperateClickHandler(this, 6))

            viewBinding.vTopTransparentArea.setOnSafeClickListener(BottomOperateClickHandler(this, 7))

            chatInput.ivCancelReply.setOnSafeClickListener(BottomOperateClickHandler(this, 8))
        }

        // hasJoinedRoomData has three observers in this method. Each one is called for every
        // value.
        operateViewModel.hasJoinedRoomData.observe(
            viewLifecycleOwner,
            ObserverAdapter(24, BottomOperateClickHandler(this, 14)),
        )

        // Static reference to this fragment's handleSwitchSyviDor; onDestroyView sets it back to
        // null.
        SyviDorRepository.onSwitchSyviDor = AdminFunctionReference(
            1,
            this,
            BottomOperateFragment::class.java,
            "handleSwitchSyviDor",
            "handleSwitchSyviDor(Z)V",
            0,
            2,
        )
        // The user's quick messages are loaded with the bar, so the function panel can offer them.
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main, null, SyviDorFetchJob(2, null), 2)
        operateViewModel.hasJoinedRoomData.observe(
            viewLifecycleOwner,
            ObserverAdapter(24, BottomOperateClickHandler(this, 15)),
        )

        operateViewModel.hasJoinedRoomData.observe(
            viewLifecycleOwner,
            ObserverAdapter(24, BottomOperateClickHandler(this, 0)),
        )

        // Points the companion callback at this instance's setNewCircleVisible for as long as the
        // view exists.
        newCircleVisibleCallback = ChatActivityMethodReference(
            0,
            this,
            BottomOperateFragment::class.java,
            "setNewCircleVisible",
            "setNewCircleVisible()V",
            0,
            22,
        )

        // Posted to the root's message queue, so it runs after onViewCreated has returned.
        binding?.rootView?.post(IconSizeRunnable(this, 0))
    }

    override fun shouldFitSystemWindow(): Boolean {
        return true
    }

    override fun getRootView(): View? = null
    override fun getTopBarView(): View? = null

    /**
     * Sets padding and margin instead of adding to them, so repeated inset calls do not build up.
     * Example: a 48px dimen with a 30px bottom inset gives 78px of bottom padding, and a 24px top
     * inset gives a 24px top margin.
     */
    override fun applyInsets(top: Int, bottom: Int) {
        super.applyInsets(top, bottom)

        binding?.operateBar?.layoutBottomContent?.let {
            it.run {
                setPadding(
                    0,
                    0,
                    0,
                    R.dimen.chat_room_outlinkrec_height.getDimens(context) + bottom,
                )
            }
        }

        binding?.layoutMsgContainer?.let {
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top
            }
        }
    }

    /**
     * The back press is consumed only while the input layout is visible, and it closes the input.
     * Otherwise it returns false, so the activity handles the press.
     */
    override fun handleBackPressed(): Boolean {
        binding?.layoutMsgInput?.let {
            if (it.visibility == View.VISIBLE) {
                hideMsgInput()
                return true
            }
        }
        return false
    }

    /**
     * Both mic icons are hidden only when there is no seat info and the user is not on a seat.
     * Example: null seat info while isUserOnSeat returns true still shows both icons.
     */
    fun updateSpeakerIcons(userSeatInfo: RoomSeatInfo?) {
        binding?.operateBar?.apply {
            val micSpeaker = ivMic
            val secondaryMic = ivMicSecondary

            if (userSeatInfo == null && !roomSeatViewModel.isUserOnSeat()) {
                secondaryMic.visibility = View.GONE
                micSpeaker.visibility = View.GONE
                return
            }
            secondaryMic.visibility = View.VISIBLE
            micSpeaker.visibility = View.VISIBLE
        }
    }

    /**
     * 开启快捷语面板
     **/
    fun bindSyviDorPanel(binding: ItemFeePriceBinding) {
        binding.layoutContainer.visibility = View.VISIBLE
        binding.ivClose.setOnSafeClickListener(BottomOperateClickHandler(this, 9))

        // A new listener replaces the adapter's previous one each time the panel binds.
        funcAdapter.clickListener = TypeListener(8, this)

        binding.rvSyviDor.adapter = funcAdapter

        SyviDorRepository.syviDorList.observe(
            viewLifecycleOwner,
            ObserverAdapter(24, BottomOperateClickHandler(this, 13)),
        )

        // The quick message list is fetched each time the panel binds, and results arrive through
        // the syviDorList observer above.
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Main, null, SyviDorFetchJob(2, null), 2)
    }

    /**
     * Clears the reply preview texts and hides the reply layout. The edit text's tag is cleared
     * only when it holds a ReplyUserInfo, so any other tag stays in place.
     */
    fun clearReplyPreview() {
        binding?.chatInput?.let { chatInput ->
            chatInput.layoutReply.visibility = View.GONE
            chatInput.tvReplyName.text = null
            chatInput.tvReplyContent.text = null
            val etMsg = chatInput.etMsg
            if (etMsg.tag is ReplyUserInfo) {
                etMsg.tag = null
            }
        }
    }

    /**
     * childFragmentManager throws when the fragment is not attached, so it is used only while
     * isAdded.
     */
    fun findChatRoomMsgFragment(): ChatRoomMsgFragment? {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(R.id.containerBottomChatRoomMsg)
            if (fragment is ChatRoomMsgFragment) {
                return fragment
            }
        }
        return null
    }

    /**
     * 关闭输入面板
     **/
    fun hideMsgInput() {
        val viewBinding = binding ?: return
        // The menu panel is removed first, so it does not stay in the view after the input closes.
        removeMenuFragment()

        //关闭房间消息fragment
        val msgFragment = findChatRoomMsgFragment()
        // commitAllowingStateLoss lets the removal go through even after state is saved, while the
        // show path skips its commits in that case.
        if (msgFragment != null && isAdded) {
            childFragmentManager.beginTransaction()
                .remove(msgFragment)
                .commitAllowingStateLoss()
        }

        viewBinding.layoutMsgInput.visibility = View.GONE

        val bottomMsgFragment = if (isAdded) {
            childFragmentManager.findFragmentByTag("BottomChatRoomMsgFragment") as? ChatRoomMsgFragment
        } else {
            null
        }
        // Called with true here and with false in showMsgInput, under the same tag lookup.
        bottomMsgFragment?.toVisibleFromInputFrag(viewBinding.rootView.id, true)

        val chatInput = viewBinding.chatInput
        KeyboardUtils.hideKeyboard(chatInput.etMsg)
        // Brings the root back to wrap_content, undoing the match_parent height that showMsgInput
        // sets.
        binding?.rootView?.let { root ->
            (root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                root.layoutParams = params
            }
        }
        viewBinding.operateBar.layoutOperateButtons.visibility = View.VISIBLE
        // Resetting to 0 means the next restoreInputPanel opens the keyboard, not the menu.
        panelState = 0
        chatInput.ivChatType.setImageResource(R.drawable.icon_input)
        clearReplyPreview()
    }

    /**
     * 拉起键盘或者面板
     */
    fun showMsgInput(delay: Int, pullKeyborad: Boolean) {
        // delay is passed to showKeyboard as milliseconds, and only on the keyboard path.
        val viewBinding = binding ?: return
        val root = viewBinding.rootView
        if (root != null) {
            (root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                root.layoutParams = params
            }
        }

        //开启底部消息弹幕列表
        if (findChatRoomMsgFragment() == null && isAdded && !childFragmentManager.isStateSaved) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = ChatRoomMsgFragment()
            fragment.setGestureDetector(
                GestureDetector(requireContext(), FragmentGestureListener(this, 1)),
            )
            fragment.onMessageTypeMenuClick = BottomOperateAction(this, 0)
            (parentFragment as? ChatRoomFragment)?.let {
                fragment.originServer = it.childFragHolder
            }
            transaction.add(R.id.containerBottomChatRoomMsg, fragment, "ChatRoomMsgFragment")
            transaction.commit()
        }

        //请求焦点
        val etMsg = viewBinding.chatInput.etMsg
        // The edit text gets focus on both paths, before the keyboard is shown or hidden.
        etMsg.requestFocus()
        viewBinding.layoutMsgInput.visibility = View.VISIBLE
        viewBinding.operateBar.layoutOperateButtons.visibility = View.GONE

        val bottomMsgFragment = if (isAdded) {
            childFragmentManager.findFragmentByTag("BottomChatRoomMsgFragment") as? ChatRoomMsgFragment
        } else {
            null
        }
        bottomMsgFragment?.toVisibleFromInputFrag(viewBinding.rootView.id, false)

        // The keyboard path removes any menu fragment first, so the keyboard and the menu do not
        // show together, and then returns early.
        if (pullKeyborad) {
            removeMenuFragment()
            KeyboardUtils.showKeyboard(etMsg, delay.toLong())
            return
        }
        KeyboardUtils.hideKeyboard(etMsg)
        // 不弹键盘时在底部显示菜单面板
        if (isAdded && !childFragmentManager.isStateSaved) {
            val fragment = EmotionFragment()
            fragment.onSelected = BottomOperateAction(this, 1)

            // replace keeps at most one fragment in the menu container.
            childFragmentManager.beginTransaction()
                .replace(R.id.containerBottomMenu, fragment, null)
                .commit()
        }
    }

    fun restoreInputPanel() {
        // Any panelState other than 0 or 1 does nothing.
        when (panelState) {
            0 -> showMsgInput(0, true)
            1 -> showMsgInput(0, false)
        }
    }

    fun removeMenuFragment() {
        // Does nothing when the fragment is detached or its state is already saved.
        if (isAdded && !childFragmentManager.isStateSaved) {
            val fragment = childFragmentManager.findFragmentById(R.id.containerBottomMenu)
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    fun setNewCircleVisible() {
        val viewBinding = binding ?: return
        val clickedItems = AppPreferences.instance!!.prefs.getStringSet("room_func_new_item_clicked", null)
        val newCircle = viewBinding.operateBar.vNewCircle
        // The dot is hidden when every function key has been clicked. With no stored set, nothing
        // counts as clicked.
        if (clickedItems != null) {
            val keys = RoomFunctionFragment.functionTypes.keys
            if (clickedItems.containsAll(keys)) {
                newCircle.visibility = View.GONE
                return
            }
        }
        newCircle.visibility = View.GONE
        // 存在当前身份可见且未点击过的新功能时显示红点
        for (entry in RoomFunctionFragment.functionTypes.entries) {
            val key = entry.key
            val level = entry.value.toByte()
            // A key that has not been clicked shows the dot depending on its level. Example: level
            // 1 shows it for the owner (1 ≥ 0) and for an admin (1 ≥ 1), but not for a plain
            // member. Level 2 shows it for everyone. A negative level shows it for no one.
            if (!(clickedItems ?: emptySet()).contains(key)) {
                if (operateViewModel.isRoomOwner() && level >= 0) {
                    newCircle.visibility = View.VISIBLE
                    return
                }
                if (operateViewModel.permission.isAdmin && level >= 1) {
                    newCircle.visibility = View.VISIBLE
                    return
                }
                if (level >= 2) {
                    newCircle.visibility = View.VISIBLE
                    return
                }
            }
        }
    }

    fun toggleChatPanel() {
        // Switches 0 and 1, together with the matching icon, then reopens the panel in the new
        // mode. Any other value leaves the icon unchanged, and restoreInputPanel then does
        // nothing.
        when (panelState) {
            0 -> {
                panelState = 1
                binding?.chatInput?.ivChatType?.setImageResource(R.drawable.icon_quick_msg)
            }

            1 -> {
                panelState = 0
                binding?.chatInput?.ivChatType?.setImageResource(R.drawable.icon_input)
            }
        }
        restoreInputPanel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears all three static callbacks, so none of them keeps a reference to this fragment or
        // its destroyed binding.
        newCircleVisibleCallback = null
        SyviDorRepository.onSwitchSyviDor = null
        RoomUiCallbacks.bottomBarCallback = null
    }
}
