/*
 * Fetches the invite user list for one label and publishes it to the view model. The request runs
 * through b_2.o on Dispatchers.IO, and only an ApiSuccess result posts data; any other result is
 * just logged.
 */
package app.adapter3

import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosReq
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosResult
import com.telvilia.net.request.entity.BaseRequest
import app.coroutine.inviteGameUserInfosFetch
import app.net.error.ApiSuccess
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers

class FetchInviteUsersAction(private val label: String, private val viewModel: GameInviteViewModel) {

    suspend operator fun invoke() {
        val req = BaseRequest(
            GetInviteGameUserInfosReq(label, 1),
        )
        val result = b_2.o(Dispatchers.IO, "getInviteGameUserInfos", { inviteGameUserInfosFetch(req) })
        if (result is ApiSuccess<*>) {
            i_2.p(result, "fetchUserList success: ", "GameInviteViewModel")
            val list = (result.data as GetInviteGameUserInfosResult).inviteGameUserInfos
            // postValue allows posting from a background thread, and a null list is posted as an
            // empty one, so observers never receive null.
            viewModel.userListData.postValue(list ?: listOf())
            return
        }
        ErrorLogger.logFailure(result, result, "fetchUserList failed: ", "GameInviteViewModel")
    }
}
