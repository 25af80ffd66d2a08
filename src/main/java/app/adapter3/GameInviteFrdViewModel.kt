package app.adapter3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo

/**
 * The friends that may be invited to the room's multi-user game; GameInviteFrdFragment fetches
 * them and posts the list to [mutableUsers].
 */
class GameInviteFrdViewModel : ViewModel() {

    /** The invitable friends, read as [users]. */
    val mutableUsers = MutableLiveData<List<InviteGameUserInfo>>()

    val users: LiveData<List<InviteGameUserInfo>> = mutableUsers
}
