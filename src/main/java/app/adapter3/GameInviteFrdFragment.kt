/*
 * Loads the users who can be invited to a game in the current room and shows them in a list. The
 * list is bound to a multi-type adapter, and an observer is registered on the view model's users
 * LiveData. The server request runs in the view model's coroutine scope. Its result reaches the
 * observer only by being posted to mutableUsers.
 */
package app.adapter3

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alphabet.MultiTypeAdapter
import app.coroutine.inviteGameUserInfosFetch
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.ListEmptyBinding
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosReq
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

class GameInviteFrdFragment : BaseFragmentV1<ListEmptyBinding>() {

    internal val viewModel by viewModels<GameInviteFrdViewModel>()

    internal val userAdapter = MultiTypeAdapter(29).apply {
        this.secondaryData = InviteUserLambda(this@GameInviteFrdFragment, 0)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ListEmptyBinding {
        return ListEmptyBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("mu_game_invite_frd_page_show")

        binding?.list?.adapter = userAdapter
        binding?.list?.layoutManager = LinearLayoutManager(context)

        viewModel.users.observe(viewLifecycleOwner, InviteUserLambda(this, 1))

        val model = viewModel
        // Without a current room id the method returns before launching, so no request is sent.
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        // Each onViewCreated starts a fresh request, which lives as long as the view model rather
        // than the view.
        model.viewModelScope.launch {
            val request = BaseRequest(GetInviteGameUserInfosReq(roomId, 2))
            val result = b_2.o(
                Dispatchers.IO, "getInviteGameUserInfos", { inviteGameUserInfosFetch(request) }
            ) as ApiResult<*>

            if (result is ApiSuccess) {
                i_2.p(result, "fetchUserList success: ", "GameInviteFrdViewModel")
                val inviteGameUserInfos = (result.data as GetInviteGameUserInfosResult).inviteGameUserInfos
                // postValue is used because the coroutine may resume off the main thread. A null
                // list from the server is posted as an empty list.
                model.mutableUsers.postValue(inviteGameUserInfos ?: emptyList())
            } else {
                // On failure nothing is posted, so the list keeps its previous value; only a log
                // entry is written.
                ErrorLogger.logFailure(result, result, "fetchUserList failed: ", "GameInviteFrdViewModel")
            }
        }
    }

    /** The list screen's binding, whose empty view shows when no friend can be invited. */
    fun getEmptyBinding(): ListEmptyBinding? = binding
}
