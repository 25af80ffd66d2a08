/*
 * Handles clicks for three buttons of the invite dialog, chosen by kind: 0 clears the search
 * field, 1 searches, and any other value reloads the full list. A search first asks the fragment
 * for a keyword; blank or shorter input cancels the click. It then fetches every room user in the
 * fragment's lifecycleScope and filters by short id on the client. Matches go through the
 * fragment's buildUserList and showUsers, like a normal load.
 */
package chatroom.invite

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.chatroom.roomcall.RoomRepository
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import kotlinx.coroutines.launch

/**
 * Implementing Function1 lets the handler be passed where a click lambda is expected. The fragment
 * creates it with kinds 0, 1 and 2.
 */
class InviteClickHandler(val fragment: RoomInviteUserToSeatFragment, val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.binding?.searchInput?.text?.clear()
            }
            1 -> {
                val searchKeyword = fragment.getSearchKeyword()
                // A null keyword makes the click do nothing, with no message to the user.
                if (searchKeyword != null) {
                    val roomId = RoomState.roomStore.roomState.roomInfo?.roomId
                    if (roomId != null) {
                        fragment.lifecycleScope.launch {
                            fragment.binding?.loadingText?.setText(2131886484)
                            // The whole user list is fetched because the search is done locally.
                            val result = RoomRepository.getRoomUsers(roomId)
                            if (result is ApiSuccess) {
                                val roomUsers = (result.data as GetRoomUsersResult).roomUsers
                                // Keep only users whose short id contains the keyword
                                val matchedUsers = roomUsers.filter { user ->
                                    val shortId = user.shortId
                                    // For example, keyword "1234" matches short id "812345". Users
                                    // with a null short id never match.
                                    shortId != null && shortId.contains(searchKeyword)
                                }
                                if (matchedUsers.isNotEmpty()) {
                                    // buildUserList also drops users not in the room, the current
                                    // user and the owner, so this can show an empty list even when
                                    // matches exist.
                                    fragment.showUsers(fragment.buildUserList(matchedUsers), true)
                                    val manager = fragment.context
                                        ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                    // The keyboard is hidden only when there are matches, leaving
                                    // it open so the user can retype.
                                    manager?.hideSoftInputFromWindow(fragment.binding?.root?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                                } else {
                                    AppUtils.postShortToastRes(2131886499)
                                    fragment.showUsers(emptyList(), true)
                                }
                            } else {
                                ErrorHandler.toastResult(result)
                            }
                            // Runs after success and failure alike, so the loading text never
                            // stays.
                            fragment.binding?.loadingText?.text = null
                        }
                    }
                }
            }
            else -> {
                fragment.loadRoomUsers()
            }
        }
    }
}
