package app.adapter3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo

/**
 * The users that may be invited to the room's multi-user game. The request is
 * FetchInviteUsersAction beside this class.
 */
class GameInviteViewModel : ViewModel() {

    /** The invitable users, read as [liveData]. */
    val userListData = MutableLiveData<List<InviteGameUserInfo>>()

    val liveData: LiveData<List<InviteGameUserInfo>> = userListData
}
