/*
 * This is the body of the component's invite job. It waits, checks that the coroutine, the game
 * and the room are still valid, and then requests invite users for the room. It hands the users to
 * the component only if the latest game is still at status 1. Every early return leaves the UI
 * unchanged.
 */
package belmenex

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosReq
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.net.request.entity.BaseRequest
import app.coroutine.inviteGameUserInfosFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import roomstate.RoomState

suspend fun CoroutineScope.fetchInviteUsers(
    component: BelmeNexComponent,
    game: MultipleUserGameInfo
) {
    // wait three minutes before looking up users to invite
    delay(180_000)
    if (!isActive) return

    // This checks the game captured when the job was launched. The latest live data value is
    // checked only after the response arrives.
    if (!BelmeNexComponent.isGameActive(game)) return

    val rid = RoomState.roomStore.roomState.roomId ?: return

    val requestBody = BaseRequest(
        GetInviteGameUserInfosReq(rid, 1)
    )

    val result = b_2.o(
        Dispatchers.IO,
        "getInviteGameUserInfos"
    ) { inviteGameUserInfosFetch(requestBody) }

    if (result is ApiSuccess<*>) {
        // result.data is cast directly, so a payload of another type throws ClassCastException
        // here.
        val inviteUserInfos = (result.data as GetInviteGameUserInfosResult).inviteGameUserInfos
        if (inviteUserInfos.isNullOrEmpty()) {
            return
        }
        val currentGame = component.viewModel().liveData.value as MultipleUserGameInfo?
        if (currentGame == null || currentGame.status != 1) {
            return
        }
        component.updateInviteUsers(inviteUserInfos)
    }
}
