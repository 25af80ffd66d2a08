/*
 * Implements a bound function reference whose argument-free invoke casts the stored receiver to a
 * type chosen by kind and calls one member on it. kind must match the receiver given to the
 * constructor, or the cast throws. Short actions run inline. Longer ones are in private helpers
 * that read the receiver's view model, binding or fields before acting, and every branch returns
 * Unit. The remaining constructor arguments go to FunctionReferenceImpl unchanged.
 */
package chat

import androidx.activity.OnBackPressedDispatcher
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton
import com.telvilia.vgo.module.home.component.MatchGameComponent
import confirm.ConfirmDialogFragment
import content.ContentFragment
import coroutines.CoroutineLauncher
import app.login.LocalUserRepository
import app.chatroom.matchgame.retryMatch
import app.navigation.RoomNavigator as NavigationCallback
import app.launch.ListHolder as ListPageFragment
import app.music.select.EmotionInfoRunnable as PostRunnable
import pager.TabFragment
import panel.PanelFragment
import app.musicplaylist.MusicPlaylistFragment as PanelPageFragment
import app.popup.SelectItemData
import app.ui.binding.GiftPanelBinding
import app.binding2.ListPageBinding
import app.ui.binding.MusicSearchBinding as PanelPageBinding
import roombinding.SuperSeatBinding
import app.countdown.DelayedTask as SelectorRunnable
import app.jaltarex.JaltaRexDialog
import app.ui.dispatch3.AnalyticsEvent
import bundle.BundleBuilder
import toggle.ToggleViewModel
import analytics.EventTracker as AnalyticsTracker
import usertier.UserTier
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound method references; [kind] selects the receiver type and the member that is called.
 */
class ChatActivityMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Several kinds share a body: 4 and 5 both press back on the dispatcher, 6 and 7 both refresh
     * a TabFragment, and 14 and 15 both set the state to false. Any kind not listed reaches the
     * else branch.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> invokeMethodRef0()
            1 -> invokeMethodRef1()
            2 -> invokeMethodRef2()
            3 -> {
                (receiver as ComboButton).hide()
                Unit
            }
            4 -> {
                (receiver as OnBackPressedDispatcher).onBackPressed()
                Unit
            }
            5 -> {
                (receiver as OnBackPressedDispatcher).onBackPressed()
                Unit
            }
            6 -> {
                TabFragment.refresh(receiver as TabFragment)
                Unit
            }
            7 -> {
                TabFragment.refresh(receiver as TabFragment)
                Unit
            }
            8 -> invokeMethodRef8()
            9 -> invokeMethodRef9()
            10 -> {
                (receiver as ConfirmDialogFragment).closeDialog()
                Unit
            }
            11 -> {
                (receiver as PanelFragment).close()
                Unit
            }
            12 -> invokeMethodRef12()
            13 -> {
                val receiver = receiver as ToggleViewModel
                receiver.state.setValue(true)
                Unit
            }
            14 -> {
                val receiver = receiver as ToggleViewModel
                receiver.state.setValue(false)
                Unit
            }
            15 -> {
                val receiver = receiver as ToggleViewModel
                receiver.state.setValue(false)
                Unit
            }
            16 -> invokeMethodRef16()
            17 -> invokeMethodRef17()
            18 -> invokeMethodRef18()
            19 -> {
                (receiver as MatchGameComponent).hide()
                Unit
            }
            20 -> invokeMethodRef20()
            21 -> invokeMethodRef21()
            // The add-music screen's list changed: its selected count is shown anew.
            23 -> {
                (receiver as app.music.select.MusicAddFragment).updateSelectedCount()
                Unit
            }
            // The crystal page's game row: the Me tab's jump to the games.
            24 -> {
                (receiver as app.mine.MineFragment).onItemClick?.invoke()
                Unit
            }
            else -> {
                (receiver as BottomOperateFragment).setNewCircleVisible()
                Unit
            }
        }
    }

    private fun invokeMethodRef0(): Any {
        val receiver = receiver as ChatFragment
        // A null user or a null mark counts as 0 when tested against the SoftBanUser tier. The
        // toast appears only on a match, but the send-message event is tracked in every case.
        val tier = UserTier.SoftBanUser
        val value: UserDto? = receiver.viewModel.userInfo.value
        if (tier.matches(value?.mark ?: 0L)) {
            AppUtils.postShortToastRes(2131886373)
        }
        AnalyticsTracker.track(AnalyticsEvent("conv_send_msg_to_friend", 7), false)
        return Unit
    }

    private fun invokeMethodRef1(): Any {
        val receiver = receiver as ContentFragment
        // The page view model resolves its own current value, and the fragment applies the result.
        receiver.applyResult(receiver.pageViewModel.resolve(receiver.pageViewModel.current))
        return Unit
    }

    private fun invokeMethodRef2(): Any {
        val receiver = receiver as RoomGiftPanelFragment
        // This list comes from the adapter and may be extended below. While the panel is visible
        // (0 is View.VISIBLE) and a combo is active, the view model's selected item is appended
        // first. An empty list then clears the selection; otherwise SelectItemData(1, list) is
        // posted. Outside the combo case the adapter's items are posted as they are, or the
        // selection is cleared when there are none.
        val list = receiver.selectAdapter.getSelectedItems()
        val panelBinding = receiver.binding as GiftPanelBinding?
        if (panelBinding != null && panelBinding.panelView.getVisibility() == 0 && receiver.viewModel.isComboActive()) {
            val comboItem = receiver.viewModel.selectedItem
            if (comboItem != null) {
                list.add(comboItem)
            }
            if (list.isEmpty()) {
                receiver.viewModel.clearSelectItem()
            } else {
                receiver.viewModel.postSelectItem(SelectItemData(1, list))
            }
        } else if (!list.isEmpty()) {
            receiver.viewModel.postSelectItem(SelectItemData(1, list))
        } else {
            receiver.viewModel.clearSelectItem()
        }
        return Unit
    }

    private fun invokeMethodRef8(): Any {
        val receiver = receiver as ConfirmDialogFragment
        // confirmed is set before onConfirm runs and finishConfirm is called after it, so the
        // callback already sees confirmed as true.
        receiver.confirmed = true
        val onConfirm = receiver.onConfirm
        if (onConfirm != null) {
            onConfirm.invoke()
        }
        receiver.finishConfirm()
        return Unit
    }

    private fun invokeMethodRef9(): Any {
        val receiver = receiver as ConfirmDialogFragment
        // Cancel closes the dialog first and then runs onCancel, if one is set.
        receiver.closeDialog()
        val onCancel = receiver.onCancel
        if (onCancel != null) {
            onCancel.invoke()
        }
        return Unit
    }

    private fun invokeMethodRef12(): Any {
        val receiver = receiver as JaltaRexDialog
        val seatBinding = receiver.binding as SuperSeatBinding?
        val tipView = seatBinding?.tipView
        // The panel closes when there is no binding, no tip view, or the tip view is not visible
        // (0). While the tip is showing, the call does nothing.
        if (seatBinding == null || tipView == null || tipView.getVisibility() != 0) {
            receiver.closePanel()
        }
        return Unit
    }

    private fun invokeMethodRef16(): Any {
        val receiver = receiver as GameRoomActivity
        // Finishing is skipped once the activity is finishing or destroyed, so repeated calls are
        // harmless.
        if (!receiver.isFinishing() && !receiver.isDestroyed()) {
            receiver.finish()
        }
        return Unit
    }

    private fun invokeMethodRef17(): Any {
        val receiver = receiver as MatchGameComponent
        // matching is set even when no retry is launched. The retry runs in viewModelScope only
        // when pendingId is non-null.
        receiver.matching = true
        val gameType = receiver.pendingId
        if (gameType != null) {
            CoroutineLauncher.launch(receiver.viewModelScope) { retryMatch(receiver, gameType) }
        }
        val currentGameType = receiver.pendingId
        // pendingId is read again after the launch, and -1 is reported when it is null.
        MatchGameComponent.reportError(currentGameType ?: -1, "mu_game_continue_match")
        return Unit
    }

    private fun invokeMethodRef18(): Any {
        val receiver = receiver as MatchGameComponent
        // With no pending game type nothing happens. With a context, the current user's room is
        // entered, using an empty id when there is no user or roomId, and openGameType goes in the
        // bundle. The report is sent even when the context is null.
        val gameType = receiver.pendingId
        if (gameType != null) {
            val context = receiver.fragment.context
            if (context != null) {
                val currentUser = LocalUserRepository.currentUser
                val roomId = currentUser?.roomId
                val bundleBuilder = BundleBuilder()
                bundleBuilder.bundle.putInt("openGameType", gameType)
                NavigationCallback.enterRoom(context, roomId.orEmpty(), bundleBuilder)
            }
            MatchGameComponent.reportError(gameType, "mu_game_match_expired_go_room")
        }
        return Unit
    }

    private fun invokeMethodRef20(): Any {
        val receiver = receiver as ListPageFragment
        val pageBinding = receiver.binding as ListPageBinding?
        if (pageBinding != null) {
            val contentView = pageBinding.recyclerView
            // The runnable is queued on the recycler view, so it runs later on the main thread. It
            // is skipped when the binding is null.
            contentView.post(PostRunnable(receiver, 0, contentView))
        }
        return Unit
    }

    private fun invokeMethodRef21(): Any {
        val receiver = receiver as PanelPageFragment
        val pageBinding = receiver.binding as PanelPageBinding?
        if (pageBinding != null) {
            // As with the list page, the runnable is queued on the recycler view only while a
            // binding exists.
            pageBinding.recyclerView.post(SelectorRunnable(22, receiver))
        }
        return Unit
    }
}
