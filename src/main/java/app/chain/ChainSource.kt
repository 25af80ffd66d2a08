package app.chain

import app.net.error.ApiResult

import app.net.error.ErrorResult
import scheduler.IoDispatcher
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.dordavo.proto.UserStealthStateSwitchReq

/**
 * Entry point for switching the user's stealth state.
 */
object ChainSource {

    // Builds the switch request and runs it on the IO dispatcher as the "switchStealthState" call
    suspend fun setStealthState(value: Int): ApiResult<*> {
        // The value is passed on as given; nothing here limits its range.
        val req = UserStealthStateSwitchReq(
            value
        )
        // The request runs on IoDispatcher under the tag "switchStealthState", and that call's
        // result is returned.
        return b_2.o(IoDispatcher, "switchStealthState") {
            StealthSwitchCall(req).call()
        }
    }
}
