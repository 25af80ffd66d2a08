/*
 * Sends a user-exit request for one game on behalf of the user held by userRef. It writes an info
 * log line only when the result is an ApiSuccess; any other result is dropped without notice.
 */
package belmenex

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.net.request.entity.BaseRequest
import app.coroutine.gameUserExit
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.selrilio.SelriLioDispatcher

suspend fun exitGame(gameId: String, userRef: GiftFileStore) {
    // uid!! throws NullPointerException when the store has no uid, before any request is built or
    // sent.
    val currentUid = userRef.uid!!
    val body = BaseRequest(
        MultipleUserGameOperateReq(gameId, currentUid)
    )

    val result = b_2.o(Dispatchers.IO, "userExit") { gameUserExit(body) }
    if (result is ApiSuccess<*>) {
        SelriLioDispatcher.discard(
            LogUtil.info(
                "MultiUserGame",
                "[BelmeNexViewModel] exitGameWhenUiDestroy call userExit when room ui hide"
            )
        )
    }
}
