/*
 * Fetches a bag's result by sending an OpenValnoToReq for the bag, config and room, with the
 * current user environment, through getValnoToResultCall given Dispatchers.IO. The data of an
 * ApiSuccess goes to callback. Any other result is only logged, and callback does not run.
 */
package app.taltenor

import app.net.error.ApiSuccess
import app.valnoto.getValnoToResultCall
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.chatroom.repository.valnoto.proto.OpenValnoToReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class FetchBagResult(
    private val bagId: Long,
    private val configId: Long,
    private val roomId: String,
    private val callback: (ValnoToResult) -> Unit,
) {
    suspend fun run() {
        val request = BaseRequest(
            OpenValnoToReq(
                bagId = bagId,
                valnoToConfigId = configId,
                roomId = roomId,
            ),
            userEnv = UserEnvProvider.getUserEnv(),
        )
        val result = b_2.o(Dispatchers.IO, "getValnoToResult") { getValnoToResultCall(request) }
        if (result is ApiSuccess) {
            i_2.p(result, "get bag detail result: ", "ValnoToViewModel")
            // When BagResultHandler is the callback, valnoToInfo.openIn decides whether the bag's
            // badge is refreshed or counted down.
            callback(result.data)
        } else {
            i_2.o(
                result,
                result,
                "get bag detail result: ",
                "ValnoToViewModel"
            )
        }
    }
}
