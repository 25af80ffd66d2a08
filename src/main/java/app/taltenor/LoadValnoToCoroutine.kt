/*
 * Fetches the bag configuration for a fixed set of ids through getValnoToConfigCall with
 * Dispatchers.IO and posts the data to the view model's mutableEvents. A failed result is only
 * logged, which leaves mutableEvents unchanged.
 */
package app.taltenor

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.valnoto.getValnoToConfigCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.valnoto.proto.GetValnoToConfigReq
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToViewModel
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class LoadValnoToCoroutine(
    private val viewModel: ValnoToViewModel,
) {
    suspend fun run() {
        // The same three ids are requested on every run, and no argument changes them.
        val ids = setOf(1, 2, 3)
        val request = BaseRequest(
            GetValnoToConfigReq(ids),
            userEnv = UserEnvProvider.getUserEnv()
        )
        val result = b_2.o(Dispatchers.IO, "getValnoToConfig") { getValnoToConfigCall(request) }
        if (result is ApiSuccess) {
            // postValue lets this run off the main thread.
            viewModel.mutableEvents.postValue(result.data)
            LogUtil.debug("ValnoToViewModel", "Config result: $result")
        } else {
            a_2.l(result, "Config result: ", "ValnoToViewModel")
        }
    }
}
