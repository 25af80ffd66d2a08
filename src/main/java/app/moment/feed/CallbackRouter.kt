/*
 * Acts as one callback object for many screens. Each interface method casts target to the single
 * screen type it expects, so the target must match the method being called, or a
 * ClassCastException follows. The request callbacks onSuccess and onError also branch on type: 0
 * stops the moment feed's refresh indicator, 1 ends a room-cover change and any other value
 * refreshes a comment list. Room clicks, owner-seat events and the interrupt flag depend only on
 * the target, and the cache-tracking hooks do nothing.
 */
package app.moment.feed

import app.moment6.MomentPostFragment
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.cache.MemoryCacheTracker
import com.google.android.gms.common.internal.BaseGmsClient
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import app.navigation.RoomNavigator
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.bottom.RoomSyviDorAdapter
import com.telvilia.selmeria.module.room.component.ownerseat.OwnerSeatListener
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import app.home.roomlist.RoomListAdapter as HomeRoomListAdapter
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.moment.tabs.like.ItemCLickListener
import com.tonyodev.fetch2core.InterruptMonitor
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.home2.NewUserListFragment
import app.login.LocalUserRepository
import dialog.PasswordDialogs.show as showPasswordDialog
import app.binding2.ItemRelationBinding
import app.roomlist.datasource.RoomListPageDataSource
import app.home.imptevent.ImptEventClickAction
import app.ui2.DialogHelper
import app.rtc.DispatchFunction0
import room.cover.CoverExitLambda
import bundle.BundleBuilder
import logging.ErrorLogger
import download.InterruptFlag as ChatState
import app.util2.AppUtils
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [type] selects the behaviour and [target] is the screen it acts on.
 */
class CallbackRouter(val type: Int, val target: Any):
    SimpleResultCallback, OwnerSeatListener,
    BaseGmsClient.SignOutCallbacks, MemoryCacheTracker<CacheKey>, ItemCLickListener,
    HomeRoomListAdapter.OnRoomItemClick, RoomSyviDorAdapter.ItemListener, InterruptMonitor
{
    /** The moment post screen this router serves when it is the image list's callback. */
    val fragment: MomentPostFragment
        get() = target as MomentPostFragment

    // The icon slot is shown or hidden only when the room header's share view is an
    // ItemRelationBinding; otherwise nothing changes.
    override fun onOwnerSeatToggled(toggled: Boolean) {
        val host = (target as ChatRoomFragment).roomHeaderInfoEntry?.ivShare as? ItemRelationBinding
        if (host != null) {
            host.iconSlot.visibility = if (toggled) View.VISIBLE else View.GONE
        }
    }

    override fun onSeatUserSelected(userId: Long) {
        ChatRoomFragment.showUserProfile(target as ChatRoomFragment, userId)
    }

    // Any type other than 0 or 1 takes the comment-list branch, so the target must then be a
    // MomentCommentListFragment.
    override fun onSuccess() {
        when (type) {
            0 -> {
                val fragment = target as MomentHomeFragment
                // Launching in the fragment's lifecycleScope runs finishRefresh on the main thread
                // and drops it once the fragment is destroyed; a null binding is skipped.
                fragment.lifecycleScope.launch {
                    fragment.binding?.refreshLayout?.finishRefresh()
                }
            }
            1 -> {
                // On a saved cover, loading ends, reset is turned off and apply is turned on, and
                // the new cover URL is set as an OK result before the event is logged; the
                // activity is not finished here.
                val res = target as ChangeRoomCoverActivity
                res.dismissLoading()
                with (res.binding) {
                    tvReset.isEnabled = false
                    tvApplyChange.isEnabled = true
                }
                AppUtils.postShortToastRes(R.string.save_succ)
                res.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("resultCoverUrl", res.viewModel.updatedCoverUrl)
                })
                Analytics.logEvent("r_admin_change_cover")
            }
            else -> {
                (target as MomentCommentListFragment).refresh()
                AppUtils.postShortToastRes(R.string.comment_success)
            }
        }
    }

    // Type 0 ends the refresh the same way as onSuccess, so the indicator stops whether or not the
    // request worked.
    override fun onError(code: Int?) {
        when (type) {
            0 -> {
                val fragment = target as MomentHomeFragment
                fragment.lifecycleScope.launch {
                    fragment.binding?.refreshLayout?.finishRefresh()
                }
            }
            1 -> {
                val res = target as ChangeRoomCoverActivity
                // The dialog appears only for error code 50053 while the activity is not
                // finishing; a null or different code only dismisses loading.
                if (!res.isFinishing && code != null && code == 50053) {
                    DialogHelper.showMessageDialog(
                        res,
                        res.getString(R.string.common_validation_error),
                        CoverExitLambda(res, 1),
                        true,
                        null
                    )
                }
                res.dismissLoading()
            }
            else -> {
                (target as MomentCommentListFragment).refresh()
            }
        }
    }

    // Builds room-entry options: source is added only when withPrefix returns non-null, the seat
    // type is always set and boxCode is added only when the room has one.
    override fun onRoomClick(roomInfo: RoomInfo) {
        with (target as NewUserListFragment) {
            val options = BundleBuilder().apply {
                val source = ErrorLogger.withPrefix(viewModel.strategy, "new_user_tab-")
                val bundle = bundle
                if (source != null) {
                    bundle.putString("source", source)
                }
                putSeatType(roomInfo.roomConfig?.seatType)
                if (roomInfo.roomBoxCode != null) {
                    bundle.putString("boxCode", roomInfo.roomBoxCode)
                }
            }
            // A password-locked room not owned by the current user opens the password dialog with
            // the options and returns, so it does not enter the room or log anything here.
            if (roomInfo.lockByPassword) {
                val owner = LocalUserRepository.getCurrentUid()
                if (roomInfo.roomOwnerId != owner) {
                    val eventBus = ImptEventClickAction(options, this, roomInfo, 6)
                    showPasswordDialog(requireContext(), DispatchFunction0(20), eventBus)
                    return
                }
            }
            RoomNavigator.enterRoom(requireContext(), roomInfo.roomId, options)
            // Only a reception room logs the join event, with code "2" when
            // RoomListPageDataSource.newUser is set and "1" otherwise.
            if (roomInfo.receptionRoom) {
                val bean = AnalyticsEvent.create(
                    "r_reception_join_reception_room", "type", "1"
                )
                bean.put("code", if (RoomListPageDataSource.newUser) "2" else "1")
                Analytics.logEvent(bean)
            }
        }
    }

    // Reads the interrupted flag of a target that must be an InterruptFlag, imported here as
    // ChatState.
    override val isInterrupted: Boolean
        get() = (target as ChatState).interrupted

    // No kind signs a Google API client out through this router, so a completed sign-out needs no
    // follow-up here.
    override fun onSignOutComplete() {}

    // The three cache hooks are empty, so this object records no cache hits, misses or puts.
    override fun onCacheHit(key: CacheKey) {}

    override fun onCacheMiss(key: CacheKey) {}

    override fun onCachePut(key: CacheKey) {}
}
