/*
 * Implements a single one-argument callback that stands in for many unrelated UI handlers: row
 * clicks, toggle clicks, Boolean result callbacks and list observers. Each instance is built with
 * an integer branch and up to three captured values. invoke casts those values and its argument to
 * the types that branch expects, then acts on the adapters, fragments, view models and views they
 * hold. The fields never change after construction, so all effects land on the captured objects,
 * on analytics and on navigation. Every branch returns Unit. A branch given values of other types
 * fails with a cast exception only when it is invoked, not when it is built.
 */
package app.adapter

import account.ChangePhoneDialog

import action.PendingAction

import analytics.Analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import apply.notice.ApplySysMsgViewHolder as ApplyMsgViewHolder
import app.adapter.MultiViewAdapter as SelectableMsgAdapter

import app.ui.binding.ConstraintTabViewPagerBinding as GiftPanelBinding

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.tellarex.proto.ActivatedSVipNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.appbase.repository.user.proto.UserInformation
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.selmeria.module.obvania.components.solnoto.SolnoToBroadcastContent
import com.telvilia.selmeria.module.obvania.components.treasurebox.TreasureBoxBroadcastContent
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.R
import com.telvilia.vgo.module.apply.ApplySysMsgAdapter
import com.telvilia.vgo.module.moment.view.UserMomentFollowCallback
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

import app.selrilio.RewardPreview
import app.dispatch.ActionDispatcher as IndexedCallback

import confirm.ConfirmState

import databinding.FragmentRewardPreviewBinding
import app.binding2.TaskFragmentBinding as FragmentTaskBinding
import databinding.ItemFriendBinding

import chat.DialogOkListener as DialogActionListener

import entry.EntryParams

import app.notice2.HomeCache as ImportantEventRecorder

import app.room.event.RoomEventsFragment as UserEventsFragment

import app.relation.DoFollowAction

import app.contacts.FollowListAdapter as FollowUserAdapter

import app.friend.list.FriendListAdapter
import app.friend.list.FriendSearchAdapter

import app.friend.sysmsg.ExpandedSysMsgViewHolder as AddFriendMsgViewHolder
import app.friend.sysmsg.SimpleSysMsgViewHolder as AddFriendReplyViewHolder
import com.telvilia.net.request.entity.SimpleResultCallback as FriendShareListener

import ui.tabs.GiftPagerAdapter

import roomstate.RoomState as GiftCache

import chatroom.gift.GiftPanelFragment as GiftDialog

import room.gift.RoomGiftEventFragment as GiftPageFragment

import guide.GuideBinding
import guide.GuideHolder

import app.home.imptevent.ConfirmSheet as SVipNoticeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.mine.MineFragment as MeFragment

import app.media.effect.AnimMode as Mp4PlaybackType

import app.confirm.ClickActionDispatcher as MomentListCallback

import mp4player.Mp4DialogFragment as Mp4PlayerDialog

import app.room.binding.FriendItemBinding as ProfileFollowComponent

import profileedit.EditProfileNavigator

import app.chatroom.seat.StorePropsViewModel as RelationViewModel

import relationcallback.FollowCallback

import app.profile.progress.ChatBubbleController as RewardPreviewFragment

import app.navigation.RoomNavigator

import app.discover.list.RoomEventListFragment

import app.seat.SeatsViewModel as SeatViewModel

import app.login.LocalUserRepository as SessionManager

import app.room.panel.PanelItemData as SwitchItem
import app.room.panel.RoomPanelPresenter as SwitchItemAdapter
import app.room.panel.FunctionItemViewHolder as SwitchItemViewHolder

import com.telvilia.net.request.entity.SimpleResultCallback as EventShareListener

import app.ui.dispatch3.AnalyticsEvent

import app.tabs.FetchDailyTasksJob as LoadTaskListBlock
import app.tabs.FetchNewUserTasksJob as LoadTaskSummaryBlock

import app.task.ui.DailyTaskFragment as SpecialTaskFragment
import app.task.ui.TaskFragment

import app.family.credit.MultiTypeAdapter as TaskAdapter

import toast.ToastHelper

import app.room.binding.RoomHeaderInfoBinding as ProfileHeader

import app.livedata.UserListAdapter as TagUserAdapter
import app.livedata.UserViewHolder as TagUserViewHolder

import app.util2.AppPreferences as PreferenceStore
import app.util2.AppUtils

import app.misc2.AppHub as PhoneVerifyNavigator

import app.ui.callbacks.ProductAdapter
import app.ui.callbacks.ProductViewHolder

import app.webcache.WebBrowseLauncher as WebNavigator

// Shared click and result callback; the branch picks which handler runs on the three captured values.
class UiActionHandler : Function1<Any?, Any?> {

    /**
     * Selects the handler that invoke runs. The handled values are 0 through 28 and 30; any other
     * value falls to the final branch.
     */
    @JvmField val branch: Int
    /**
     * The meaning of each slot depends on the branch. The constructor that takes a UserMomentInfo
     * places the moment in this first slot.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(adapter: FriendListAdapter, binding: ItemFriendBinding, user: FriendUser, userId: String) {
        // Friend-row click form: the binding is dropped. Branch 14 later reads the adapter, the
        // user and the string given as userId, which it passes to onRoomClick.
        branch = 14; first = adapter; second = user; third = userId
    }

    /** The friend list's row binding form; like the form above, the binding is not stored. */
    constructor(adapter: FriendListAdapter, binding: app.binding2.UserRowBinding, user: FriendUser, userId: String)
        : this(14, adapter, user, userId)

    /**
     * Reorders its arguments so the moment lands in the first slot, target in the second and extra
     * in the third. Branches 0, 1 and 9 read that layout; for example, branch 1 expects a status
     * Int? as target and a UserMomentView as extra.
     */
    constructor(target: Any?, extra: Any?, momentInfo: UserMomentInfo, branch: Int)
        : this(branch, momentInfo, target, extra)

    /**
     * General form with the branch last. It forwards to the private constructor, whose Int-first
     * signature keeps the two overloads apart.
     */
    constructor(first: Any?, second: Any?, third: Any?, branch: Int)
        : this(branch, first, second, third)

    /** Branch 30: the follow result of a room reminder's button ([callback] refreshes [message]). */
    constructor(reminder: app.ui.lifecycle.RoomReminderComponent, message: chatroom.message.ChatRoomMessage, callback: app.listeners.ConfirmClickListener)
        : this(30, reminder, message, callback)

    /**
     * The delegating constructors all end here, while the first constructor assigns the same four
     * fields itself.
     */
    private constructor(branch: Int, first: Any?, second: Any?, third: Any?) {
        this.branch = branch; this.first = first; this.second = second; this.third = third
    }

    /**
     * p1 is whatever the caller delivers. That is a clicked View for click branches, a Boolean for
     * result branches (6, 19, 20, 27, 30), a nullable UserEventInfo for 2 and 4, and a list for
     * 16.
     */
    override fun invoke(p1: Any?): Any? {
        // Reads the three slots once into locals, which each branch then casts to the types it
        // needs.
        val thirdArg = third; val secondArg = second; val firstArg = first
        // Each branch ends in Unit, so the caller receives Unit whichever branch runs.
        return when (branch) {

            // Follows the moment's author. The follow runs as a coroutine on the main dispatcher
            // in GlobalScope, with a UserMomentFollowCallback that is handed the moment, the
            // TextView and the moment view.
            0 -> { val itemView = p1 as View; val u = firstArg as UserMomentInfo; val userId = u.userId; val cb = UserMomentFollowCallback(u, secondArg as TextView, thirdArg as UserMomentView); GlobalScope.launch(Dispatchers.Main, block = DoFollowAction(userId, null, cb, null)); Unit }

            // Status 5 blocks opening and shows a toast instead. A null or any other status, say
            // 3, forwards the moment to the view's content-click listener, and nothing happens if
            // that listener is null.
            1 -> { val itemView = p1 as View; val status = secondArg as Int?; val result: Unit; if (status == null || status != 5) { (thirdArg as UserMomentView).momentViewListener?.onContentClick(firstArg as UserMomentInfo); result = Unit } else { AppUtils.postShortToastRes(2131887377); result = Unit }; result }

            // A null event does nothing. An event that is neither waiting nor in progress gets a
            // toast and a refetch of the list for the fragment's category, skipped when the
            // category is null. A waiting or running event builds the share dialog, passing its id
            // under roomEventId and attaching the share callback, and hands it to dismissSafely
            // with the fragment.
            2 -> { val w = p1 as UserEventInfo?; if (w != null) { val waiting = w.isWaiting; val k = thirdArg as RoomEventListFragment; if (!waiting && !w.isInProgress) { AppUtils.postShortToastRes(2131886635); val catt = k.getCategory(); if (catt != null) { k.getViewModel().fetchRoomEventList(catt.toInt()) } } else { val ev = firstArg as UserEventInfo; val evId = ev.id; val dialog = NorreLorToFriendsDialog(); dialog.resultCallback = secondArg as EventShareListener; dialog.arguments = bundleOf("roomEventId" to evId); dialog.dismissSafely(k) } }; Unit }

            // The verification page opens only when the view model allows a phone change and the
            // dialog still has an activity. In every case the click is reported with type 1 and
            // the dialog is dismissed.
            3 -> { val itemView = p1 as View; val dialog = firstArg as ChangePhoneDialog; if (dialog.getAccountViewModel().canChangePhone) { val activity = dialog.activity; if (activity != null) { PhoneVerifyNavigator.showAccountVerifyPage(activity, 0, area = secondArg as String, mobile = thirdArg as String) } } else { AppUtils.postShortToastRes(2131886172) }; val event = AnalyticsEvent("account_change_phone_dialog_click", 7); event.putString("type", "1"); event.report(); dialog.dismiss(); Unit }

            // Same flow as branch 2 for the user events fragment, except that the reload goes by
            // the current room owner id and is skipped when that id is null.
            4 -> { val w = p1 as UserEventInfo?; if (w != null) { val waiting = w.isWaiting; val k = thirdArg as UserEventsFragment; if (!waiting && !w.isInProgress) { AppUtils.postShortToastRes(2131886635); UserEventsFragment.getCurrentRoomOwnerId()?.let { k.getEventsViewModel().loadEvents(it) } } else { val ev = firstArg as UserEventInfo; val evId = ev.id; val dialog = NorreLorToFriendsDialog(); dialog.resultCallback = secondArg as FriendShareListener; dialog.arguments = bundleOf("roomEventId" to evId); dialog.dismissSafely(k) } }; Unit }

            // Hands the reward item, the hosting fragment and the dialog binding to
            // RewardPreview.play.
            5 -> { val itemView = p1 as View; RewardPreview.play(firstArg as RewardItemSimple, secondArg as RewardPreviewFragment, thirdArg as app.binding2.DialogProfileProgressBinding); Unit }

            // The confirming flag is cleared before the result is checked, so a refused confirm
            // also ends the pending state. Only true sets entry type 11 and runs the pending
            // action.
            6 -> { val res = p1 as Boolean; firstArg as ConfirmState; firstArg.isConfirming = false; if (res) { secondArg as EntryParams; secondArg.entryType = 11; thirdArg as PendingAction; thirdArg.invoke() }; Unit }

            // The ToggleButton has already flipped by the time this click runs, so its isChecked
            // is the new state. The adapter records that state, and the listener gets the item tag
            // with the same value.
            7 -> { val itemView = p1 as View; val cash: CompoundButton = thirdArg as ToggleButton; val cashC = cash.isChecked; firstArg as SwitchItemAdapter; secondArg as SwitchItem; firstArg.markItemClicked(secondArg, cashC); firstArg.itemListener?.onFunctionToggled(secondArg.tag, cash.isChecked); Unit }

            // Row click for a switch item: the switch toggles only when switchEnable is true. If
            // switchEnable is false and the switch is checked, the adapter and listener still
            // receive true, i.e. the unchanged state is reported.
            8 -> { val itemView = p1 as View; val item = firstArg as SwitchItem; val holder = secondArg as SwitchItemViewHolder; val nc = item.switchEnable; val switchButton = holder.switchToggle; if (nc) { switchButton.toggle() }; val isc = switchButton.isChecked; thirdArg as SwitchItemAdapter; thirdArg.markItemClicked(item, isc); thirdArg.itemListener?.onFunctionToggled(item.tag, switchButton.isChecked); Unit }

            // Builds a message dialog for the moment with two actions. The first wraps a list
            // callback created with code 2, and the second wraps an indexed callback created with
            // code 15 and bound to this moment; each is wrapped in a DialogActionListener.
            9 -> { val edit_moment = p1 as TextView; val activity: Context = secondArg as FragmentActivity; val us = activity.getString(2131887343); val fragment = thirdArg as UserMomentListFragment; val edit = IndexedCallback(fragment, 15, firstArg as UserMomentInfo); val edit2 = MomentListCallback(2, fragment); val builder = com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity); builder.addAction(0, 2131886419, 2, DialogActionListener(2, edit2)); builder.setMessage(us); builder.addAction(0, 2131886504, 0, DialogActionListener(7, edit)); val dialog = builder.create(); dialog.show(); Unit }

            // A non-null followHandler routes the click to onFollowUserSelected. Otherwise the
            // stored string goes to joinRoom. A null click listener makes either path do nothing.
            10 -> { val itemView = p1 as View; val vm = firstArg as FollowUserAdapter; val has = vm.followHandler; val mull = secondArg as FollowUser; if (has != null) { vm.clickListener?.onFollowUserSelected(mull) } else { val listener = vm.clickListener; if (listener != null) { mull.seatType; listener.joinRoom(thirdArg as String) } }; Unit }

            // Same steps as branch 10.
            11 -> { val itemView = p1 as View; val vm = firstArg as FollowUserAdapter; val has = vm.followHandler; val mull = secondArg as FollowUser; if (has != null) { vm.clickListener?.onFollowUserSelected(mull) } else { val listener = vm.clickListener; if (listener != null) { mull.seatType; listener.joinRoom(thirdArg as String) } }; Unit }

            // performClick flips the checkbox first, so the state read afterwards is the new one.
            // Checked adds the message to selectedList, and unchecked removes it.
            12 -> { val itemView = p1 as View; val holder = firstArg as AddFriendMsgViewHolder; val newState = holder.selectCheckBox.let { it.performClick(); it.isChecked }; val vm = secondArg as SelectableMsgAdapter; val it = thirdArg as AddFriendSysMsg; if (newState) { vm.selectedList.add(it) } else { vm.selectedList.remove(it) }; Unit }

            // Same as branch 12, using the reply view holder's checkbox.
            13 -> { val itemView = p1 as View; val holder = firstArg as AddFriendReplyViewHolder; val newState = holder.selectCheckBox.let { it.performClick(); it.isChecked }; val vm = secondArg as SelectableMsgAdapter; val it = thirdArg as AddFriendSysMsg; if (newState) { vm.selectedList.add(it) } else { vm.selectedList.remove(it) }; Unit }

            // With a selectionConfig set, a click goes to onAvatarClick; without one, the stored
            // string is passed to onRoomClick. Both paths need a non-null itemClickListener.
            14 -> { val itemView = p1 as View; val vm = firstArg as FriendListAdapter; val inviteTarget = vm.selectionConfig; val mull = secondArg as FriendUser; if (inviteTarget != null) { vm.itemClickListener?.onAvatarClick(mull) } else { val listener = vm.itemClickListener; if (listener != null) { mull.seatType; listener.onRoomClick(thirdArg as String) } }; Unit }

            // The search list's form of branch 14, where a non-null badgeProvider chooses the
            // avatar path.
            15 -> { val itemView = p1 as View; val vm = firstArg as FriendSearchAdapter; val has = vm.badgeProvider; val mull = secondArg as FriendUser; if (has != null) { vm.listener?.onAvatarClick(mull) } else { val listener = vm.listener; if (listener != null) { mull.seatType; listener.onRoomClick(thirdArg as String) } }; Unit }

            // Observes the gift list; a null list fails at !!. Items are replaced and redrawn. The
            // pager then jumps without animation to the page of gift_id from the page arguments
            // and records it as pending. Without that argument, it jumps to the cached room
            // state's gift when its type is event. The containsKey check keeps a missing key from
            // reading as 0. A gift that is not found (NO_POSITION) leaves the page where it is.
            16 -> { val giftList = (p1 as List<Nothing>?)!!; firstArg as GiftPagerAdapter; firstArg.items.apply { clear(); addAll(giftList) }; firstArg.notifyDataSetChanged(); val pageFragment = secondArg as GiftPageFragment; val giftId: Long? = pageFragment.arguments?.takeIf { it.containsKey("gift_id") }?.getLong("gift_id"); val panelBinding = thirdArg as GiftPanelBinding; if (giftId != null) { val l = firstArg.findEventPosition(giftId); if (l != RecyclerView.NO_POSITION) { panelBinding.viewPager.setCurrentItem(l, false); GiftDialog.pendingGiftId = giftId } } else { val n = GiftCache.roomState; if ("event" == n.giftType) { val k = firstArg.findEventPosition(n.giftId); if (k != RecyclerView.NO_POSITION) { panelBinding.viewPager.setCurrentItem(k, false) } } }; Unit }

            // A user without a roomId does nothing. Otherwise the room is entered from the
            // holder's context, and the click is reported with the adapter's tagId.
            17 -> { val itemView = p1 as View; val roomId = (firstArg as UserInformation).roomId; if (roomId != null) { val context = (secondArg as TagUserViewHolder).itemView.context; RoomNavigator.enterRoom(context, roomId); val event = AnalyticsEvent("user_tag_recommend_click_room", 7); event.putString("id", (thirdArg as TagUserAdapter).tagId); event.report() }; Unit }

            // Forwards the click to the broadcast content's listener with the stored String and
            // Int?; without a listener there is no effect.
            18 -> { val view = p1 as View; (firstArg as SolnoToBroadcastContent).onClickListener?.onClick(secondArg as String, thirdArg as Int?); Unit }

            19 -> {
                // Result of claiming a task reward, where true means it was granted.
                val handled = p1 as Boolean
                (firstArg as TaskFragment).hideLoading()
                if (handled) {
                    val task = secondArg as UserTask
                    // The task is marked awarded before its row, found by indexOf in the adapter's
                    // items, is notified, so the redraw sees the new flag.
                    task.awarded = true
                    (thirdArg as TaskAdapter).notifyItemChanged((thirdArg.items as ArrayList<*>).indexOf(task))

                    ToastHelper.show(2131886510)
                    val event = AnalyticsEvent("task_received_success", 7)
                    // Type 1 is sent for tasks with a non-null isNewUser, and type 2 otherwise.
                    // The quantity comes from task.delta.
                    if (task.isNewUser != null) event.putString("type", "1") else event.putString("type", "2")
                    event.putString("id", task.id.toString())
                    event.putLong(task.delta, "quantity")
                    event.report()

                    // Tasks with a crystal lottery reward also reload the page's web view; a null
                    // binding skips this.
                    if (task.crystalLotteryReward) { (firstArg.binding as FragmentTaskBinding?)?.webView?.reload() }

                    // The lottery data is fetched first, then the task list and the summary load in
                    // two separate coroutines in viewModelScope, so their order is not fixed.
                    firstArg.viewModel.apply {
                        fetchCrystalLotteryData()
                        viewModelScope.launch(block = LoadTaskListBlock(this, null))
                        viewModelScope.launch(block = LoadTaskSummaryBlock(this, null))
                    }
                }
                Unit
            }

            20 -> {
                // Same result flow as branch 19 for the special task page. Success refreshes only
                // the top-three new-user tasks and reports the task id as the type.
                val isAwarded = p1 as Boolean
                val task_ = firstArg as SpecialTaskFragment
                task_.hideLoading()
                if (isAwarded) {
                    val ut = secondArg as UserTask
                    ut.awarded = true
                    (thirdArg as TaskAdapter).notifyItemChanged((thirdArg.items as ArrayList<*>).indexOf(ut))
                    ToastHelper.show(2131886510)
                    task_.viewModel.fetchNewUserTaskTop3()
                    val event = AnalyticsEvent("task_special_click_get", 7)
                    event.putString("type", ut.id.toString())
                    event.report()
                }
                Unit
            }

            // Same forwarding as branch 18, for the treasure box broadcast.
            21 -> { val view = p1 as View; (firstArg as TreasureBoxBroadcastContent).onClickListener?.onClick(secondArg as String, thirdArg as Int?); Unit }

            // Hides the guide first. If a seat index is cached, it finds the SeatsFragment through
            // the activity's tab fragment and its child chatRoomFragment, then clicks that seat
            // with the anchor view. The seat info is the first entry of the seat list with the
            // same index, or null. The report always runs; when the host activity is not a
            // ChatRoomActivity, (null).toString() sends the string null as type.
            22 -> { val itemView = p1 as View; (firstArg as GuideBinding).root.visibility = View.GONE; val cachedSeatIndex = secondArg as GuideHolder; val seatIndex = cachedSeatIndex.seatIndex as Int?; if (seatIndex != null) { val _seatIndex = seatIndex; val fragment = (itemView.context as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.tabFragment)?.childFragmentManager?.findFragmentById(R.id.chatRoomFragment) as? SeatsFragment; if (fragment != null) { val seatInfo = (((cachedSeatIndex.viewModelLazy as ViewModelLazy<*>).value as SeatViewModel).seatListLiveData.value as List<*>?)?.firstOrNull { (it as RoomSeatInfo).seatIndex == _seatIndex } as RoomSeatInfo?; fragment.onSeatClick(thirdArg as View, _seatIndex, seatInfo) } }; val event = AnalyticsEvent("reception_up_mic_guide", 7); val activity = (cachedSeatIndex.host as ChatRoomFragment).activity as? ChatRoomActivity; event.putString("type", (activity?.enterSource).toString()); event.report(); Unit }

            // Calls load on the lazily created view model only when a relation result exists and
            // concerned is false. Before the result arrives, or when concerned is true, the click
            // does nothing.
            23 -> { val itemView = p1 as View; val value = (firstArg as MutableLiveData<*>).value as CheckRelationResult?; if (value != null && !value.concerned) { (((secondArg as ProfileFollowComponent).storePropsLazy as ViewModelLazy<*>).value as RelationViewModel).load(FollowCallback(2, thirdArg as ProfileHeader)) }; Unit }

            24 -> {
                val itemView = p1 as View
                // Navigation and logging need an attached context, but the red dot is hidden
                // regardless.
                val activity = (firstArg as MeFragment).context
                if (activity != null) {
                    EditProfileNavigator.open(activity, null)
                    Analytics.logEvent("prof_entry_from", "type", "1")
                }
                val redDotView = (secondArg as binding.MineHeaderBinding).x as View
                redDotView.visibility = View.GONE
                // If the stage list is null, no flags are written.
                val list = thirdArg as List<ProfileProgressStageStatus>?
                if (list != null) {
                    // Keeps stages that are completed, not awarded and not yet marked clicked for
                    // this user and threshold level. With no current uid, the flag reads as false.
                    val unclickedLevels = list.filter {
                        val level = it.threshold.toInt()
                        val userId = SessionManager.getCurrentUid()
                        val clicked = if (userId != null) {
                            (PreferenceStore.instance!!.prefs as SharedPreferences).getBoolean("me_edit_red_dot_has_clicked-$userId-$level", false)
                        } else {
                            false
                        }
                        !clicked && it.completed && !it.awarded
                    }
                    // Marks each kept stage so the filter skips it next time. The key joins the
                    // uid and the level; for example, uid 42 and threshold 3 give
                    // me_edit_red_dot_has_clicked-42-3. Without a uid nothing is written.
                    unclickedLevels.forEach {
                        val level = it.threshold.toInt()
                        val userId = SessionManager.getCurrentUid()
                        if (userId != null) {
                            PreferenceStore.instance!!.putBoolean("me_edit_red_dot_has_clicked-$userId-$level", true)
                        }
                    }
                }
                Unit
            }

            25 -> {
                val itemView = p1 as View
                val restore = secondArg as ProductViewHolder
                // layoutPosition gives the holder's current position in the layout. The adapter
                // selects the product at that index before the listener receives the product.
                val index = restore.layoutPosition
                firstArg as ProductAdapter
                firstArg.selectProduct(index)
                firstArg.itemClickListener?.onProductClick(thirdArg as ChargeProduct)
                Unit
            }

            // Same steps as branch 25.
            26 -> {
                val itemView = p1 as View
                val restore = secondArg as ProductViewHolder
                val index = restore.layoutPosition
                firstArg as ProductAdapter
                firstArg.selectProduct(index)
                firstArg.itemClickListener?.onProductClick(thirdArg as ChargeProduct)
                Unit
            }

            27 -> {
                // Confirm result for loading a game. True starts loading with the stored Long? and
                // then updates the game info; false cancels the load.
                val result = p1 as Boolean
                val component: BelmeNexComponent = firstArg as BelmeNexComponent
                if (result) {
                    component.startLoadGame(secondArg as Long?, true)
                    component.updateGameInfo(thirdArg as MultipleUserGameInfo)
                    // Analytics: loading confirmed
                    Analytics.logEvent("mu_game_confirm_load")
                } else {
                    component.cancelLoadGame(true)
                }
                Unit
            }

            // The selection list is changed before the counts are compared, so each callback fires
            // on the exact crossing. For 5 items, adding the fifth fires onSwitchOn and
            // removing one from 5 fires onSwitchOff. With a single item, both callbacks
            // fire for the same change.
            28 -> { val itemView = p1 as View; val holder = firstArg as ApplyMsgViewHolder; val newState = holder.checkBox.let { it.performClick(); it.isChecked }; val vm = secondArg as SelectableMsgAdapter; val data = vm.items; val select = vm.checkedMsgs; val it = thirdArg as ApplySysMsg; if (newState) { select.add(it); if (select.size == data.size) { (vm.listener as ApplySysMsgAdapter.OnItemClickListener?)?.onSwitchOn() }; if (select.size == 1) { (vm.listener as ApplySysMsgAdapter.OnItemClickListener?)?.onActionEnabled() } } else { select.remove(it); if (select.size == data.size - 1) { (vm.listener as ApplySysMsgAdapter.OnItemClickListener?)?.onSwitchOff() }; if (select.size == 0) { (vm.listener as ApplySysMsgAdapter.OnItemClickListener?)?.onActionDisabled() } }; Unit }

            // A room reminder's follow: on success the reminder message is redrawn; a failure lets
            // the reminder be sent again.
            30 -> { if (p1 == true) { (thirdArg as app.listeners.ConfirmClickListener).invoke() } else { (firstArg as app.ui.lifecycle.RoomReminderComponent).hasNotified = false }; Unit }

            else -> { val view = p1 as View; val data = firstArg as ActivatedSVipNotice; data.linkUrl?.let { WebNavigator.open(12, view.context, it) }; ImportantEventRecorder.ackEvent((secondArg as UserTellaRex).eventId); val onClosed = (thirdArg as SVipNoticeView).onClosed; onClosed?.invoke(); Analytics.logEvent("impt_event_check_detail_click"); Unit }
        }
    }
}
