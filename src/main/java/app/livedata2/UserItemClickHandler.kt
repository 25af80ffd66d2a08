/*
 * Reacts to a tap on a room user item. The fragment is reached through the adapter's
 * MultiCallbackHandler target, and the tap does nothing when that listener or the fragment's
 * presenter is null. Kind 0 opens the user's profile directly. Any other kind first closes the
 * member list, then chooses between a profile and a privilege web page depending on the user's
 * mysterious-man setting and identity.
 */
package app.livedata2

import app.adapter3.MultiTypeAdapter
import android.view.View
import app.treasurebox.rank.MultiCallbackHandler
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.widget.widget.web.BaseWebActivity
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.security.ChatRoomAppHolder
import app.webcache.WebBrowseLauncher

class UserItemClickHandler(val adapter: MultiTypeAdapter, val user: RoomUserToClient, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                (adapter.clickListener as MultiCallbackHandler?)?.let { clickListener ->
                    val memberListFragment = clickListener.target as RoomMemberListFragment
                    // return@let leaves only this lambda, so a null presenter turns the tap into a
                    // no-op.
                    val chatRoomPresenter = memberListFragment.chatRoomPresenter ?: return@let
                    (chatRoomPresenter.chatRoomFragment as ChatRoomFragment).context?.let {
                        ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(it, user.userId)
                    }
                }
            }
            else ->
            {
                (adapter.clickListener as MultiCallbackHandler?)?.let { clickListener ->
                    val memberListFragment = clickListener.target as RoomMemberListFragment
                    val chatRoomPresenter = memberListFragment.chatRoomPresenter ?: return@let
                    (chatRoomPresenter.memberListFragment as RoomMemberListFragment).hideMenu()
                    val isMis = user.isMysteriousManOpen()
                    val chatRoomFragment = chatRoomPresenter.chatRoomFragment as ChatRoomFragment
                    if (isMis) {
                        chatRoomFragment.context?.let {
                            val mysUid = user.userId
                            val localUid = LocalUserRepository.getCurrentUid()
                            // Only the hidden user may open their own profile; others get the privilege page.
                            if (localUid == null || mysUid != localUid) {
                                val paramNames = BaseWebActivity.stringArray
                                WebBrowseLauncher.open(
                                    12,
                                    it, UrlConfig.cMysteriousManPrivilege
                                )
                            } else {
                                val uid = user.userId

                                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(it, uid)
                            }
                        }
                    } else {
                        // Users without mysterious-man mode go through
                        // ChatRoomFragment.showUserProfile instead of the app interface used
                        // above.
                        ChatRoomFragment.showUserProfile(chatRoomFragment, user.userId)
                    }
                }
            }
        }
    }
}
