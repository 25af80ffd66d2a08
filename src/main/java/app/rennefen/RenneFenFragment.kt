/*
 * Hosts the room profile bottom sheet: it opens the sheet at full height, builds a tabbed pager
 * and the header's click targets, and binds view-model LiveData to RenneFenAction observers that
 * repaint the header. The activity-scoped view models are shared with the rest of the room screen,
 * so values already loaded there show up as soon as observation starts. The detail and member view
 * models belong to this fragment alone. confirmLeaveRoom only raises a confirmation dialog, while
 * cancelJoin sends the member exit itself.
 */
package app.rennefen

import com.telvilia.vgo.R
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.calculator.AutoSlideTask
import app.calculator.ObserverFunctionAdapter
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.seat.StorePropsViewModel
import app.chatroom.setting.RoomSettingViewModel2
import app.home.TabPagerAdapter
import app.log.LogUtil
import app.room.family.CoupleRelationAdapter as RoomFamilyViewModel
import roomstate.RoomState
import app.ui.binding.RenneFenBinding
import app.ui.dialog.BaseBindingFragment
import app.ui2.DialogHelper
import app.userprofile.RelationActionHandler
import app.dispatch.CallbackDispatcher
import com.bumptech.glide.load.engine.i_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.view.setOnSafeClickListener
import invite.RoomViewModel
import pager.TabTitleStrategy
import roominfo.RoomInfoCallback

class RenneFenFragment : BaseBindingFragment<RenneFenBinding>() {
    /**
     * There is one instance per host activity, shared with other fragments there; RenneFenAction
     * reads these fields directly.
     */
    val roomViewModel: ChatRoomBaseViewModel by activityViewModels()
    val roomGroupViewModel: RoomFamilyViewModel by activityViewModels()
    val joinViewModel: StorePropsViewModel by activityViewModels()
    /**
     * Scoped to this fragment and discarded with it.
     */
    val roomDetailViewModel: RoomSettingViewModel2 by viewModels()
    val roomMemberViewModel: RoomViewModel by viewModels()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): RenneFenBinding {
        // false leaves adding the root to viewGroup to the fragment framework.
        return RenneFenBinding.inflate(layoutInflater, viewGroup, false)
    }

    /** The sheet takes 70% of the screen's height, its pager the rest under the tabs. */
    override fun getRatio(): Float? = 0.7f

    /**
     * Sends the member exit. When follow is true it also runs the delayed relation load, and the
     * logged event name tells the two cases apart.
     */
    fun cancelJoin(
        follow: Boolean,
    ) {
        this.roomMemberViewModel.exitRoomMember()
        if (follow) {
            this.joinViewModel.loadDelay()
        }
        Analytics.logEvent(
            if (follow) {
                "room_member_cancel_join_and_follow"
            } else {
                "room_member_cancel_join"
            },
            "type",
            "1")
    }

    companion object {
        @JvmStatic
        fun confirmLeaveRoom(
            fragment: RenneFenFragment,
            follow: Boolean,
        ) {
            // warnOnLeave takes priority: the dialog shows only the warning text and gets
            // ToggleInvokeAction kind 0 instead of 1. With no attached context, neither dialog is
            // shown.
            if (fragment.roomViewModel.chatRoomLogic.warnOnLeave) {
                val context = fragment.context
                if (context != null) {
                    DialogHelper.showMessageDialog(
                        context,
                        context.getString(R.string.chat_room_active_dialog_ip_warn),
                        ToggleInvokeAction(
                            fragment,
                            follow,
                            0,
                        ),
                        true,
                        null,
                    )
                }
            } else {
                val context = fragment.context
                if (context == null) {
                    return
                }
                // follow picks one of two format strings. Each is filled with the room name and
                // short id read from the global RoomState store, and without room info there both
                // arguments are null.
                val d = fragment.getString(
                    if (follow) {
                        R.string.chat_room_tips_join_room_room_name
                    } else {
                        R.string.chat_room_tips_join_exit_room_room_name
                    },
                )
                val roomStore = RoomState.roomStore
                val value = roomStore.roomStateLiveData.value
                val str = value?.roomInfo?.roomName
                val value2 = roomStore.roomStateLiveData.value
                DialogHelper.showMessageDialog(
                    context,
                    String.format(
                        d,
                        str,
                        value2?.roomInfo?.roomShortId,
                    ),
                    ToggleInvokeAction(
                        fragment,
                        follow,
                        1,
                    ),
                    true,
                    null,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers below are tied to the fragment's lifecycle, not the view's, so they can
        // still fire after this point; the cleared binding makes their null checks skip the work.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(
            view,
            bundle,
        )
        // getDialog is null when no dialog is shown, and then the sheet and window setup is
        // skipped.
        val dialog = getDialog()
        if (dialog != null) {
            try {
                // The sheet behavior is only reachable through the dialog's private field "behavior".
                val declaredField = BottomSheetDialog::class.java.getDeclaredField(
                    "behavior",
                )
                declaredField.isAccessible = true
                val behavior = declaredField.get(dialog) as? BottomSheetBehavior<*>
                // A peek height far above any screen height makes the sheet open at its full
                // content height rather than partly collapsed. A failed field lookup is logged and
                // the default stays, and a value that is not a BottomSheetBehavior is skipped.
                behavior?.setPeekHeight(
                    9999,
                )
            } catch (e: Exception) {
                LogUtil.error(
                    "RoomProfilerFragment",
                    e.toString(),
                )
            }
            val window = dialog.getWindow()
            if (window != null) {
                window.setSoftInputMode(
                    32,
                )
            }
        }
        val clickBinding = binding
        if (clickBinding != null) {
            // Kind 8 has no branch of its own in RenneFenAction, so it runs the settings branch.
            clickBinding.ivRoomSetting.setOnSafeClickListener(
                RenneFenAction(
                    fragment = this,
                    kind = 8,
                ),
            )
            clickBinding.vivRoomLevelIcon.setOnSafeClickListener(
                RelationActionHandler(14),
            )
            clickBinding.tvRoomLevel.setOnSafeClickListener(
                CallbackDispatcher(28, clickBinding),
            )
        }
        val postBinding = binding
        if (postBinding != null) {
            val viewPager2 = postBinding.pager
            // post queues the task on the main thread, so it runs after this method returns, by
            // which time the adapter and tab mediator below are set.
            viewPager2.post(
                AutoSlideTask(19, viewPager2),
            )
        }
        val tabBinding = binding
        if (tabBinding != null) {
            // The adapter must be set first, because TabLayoutMediator.attach throws if the pager
            // has none.
            tabBinding.pager.adapter = TabPagerAdapter(
                this,
                this,
            )
            RenneFenTabListener(
                fragment = this,
            ).let { renneFenTabListener ->
                val tabLayout = tabBinding.tabLayout
                tabLayout.addOnTabSelectedListener(renneFenTabListener)
                TabLayoutMediator(tabLayout, tabBinding.pager, true, TabTitleStrategy(5)).attach()
            }
            tabBinding.pager.registerOnPageChangeCallback(
                CoupleRelationAdapter(
                    type = 0,
                ),
            )
        }
        val roomViewModel = this.roomViewModel
        val roomInfo = roomViewModel.roomInfoLive.value
        // When room info is already loaded, the detail view model gets its id and object, then
        // posts and refreshes. Without it, this seeding is skipped and only the observer below is
        // registered.
        if (roomInfo != null) {
            val roomDetailViewModel = this.roomDetailViewModel
            roomDetailViewModel.roomId = roomInfo.roomId
            roomDetailViewModel.roomInfo = roomInfo
            roomDetailViewModel.postRoomInfo()
            roomDetailViewModel.refresh()
        }
        // Every observer is bound to the fragment through ObserverFunctionAdapter. LiveData
        // delivers a value that is already set once the fragment is started, so the header paints
        // from current data without waiting for a change.
        roomViewModel.roomInfoLive.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RoomInfoCallback(
                    this,
                    28,
                    roomViewModel,
                ),
            ),
        )
        this.roomGroupViewModel.roomLevelInfo.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RenneFenAction(
                    fragment = this,
                    kind = 4,
                ),
            ),
        )
        // The relation result drives the follow row through kind 5, and the joined flag at the end
        // drives the join row through kind 7; those kinds choose the tap kinds 0 to 3.
        this.joinViewModel.resultLiveData.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RenneFenAction(
                    fragment = this,
                    kind = 5,
                ),
            ),
        )
        // errorData feeds kind 6, which writes its value into the room id text.
        this.roomDetailViewModel.errorData.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RenneFenAction(
                    fragment = this,
                    kind = 6,
                ),
            ),
        )
        this.roomMemberViewModel.seats.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RelationActionHandler(12),
            ),
        )
        this.roomMemberViewModel.state.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RelationActionHandler(13),
            ),
        )
        roomViewModel.chatRoomLogic.joinedLiveData.observe(
            this,
            ObserverFunctionAdapter(
                24,
                RenneFenAction(
                    fragment = this,
                    kind = 7,
                ),
            ),
        )
    }
}
