package app.chain

import com.telvilia.appbase.repository.dordavo.DordaVoService
import com.telvilia.appbase.repository.dordavo.proto.UserStealthStateSwitchReq
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory

/**
 * Sends the stealth switch request through DordaVoService.
 */
class StealthSwitchCall(private val req: UserStealthStateSwitchReq) {

    // Dispatches the "stealth mode on/off" request to DordaVoService and returns its response
    suspend fun call() =
        ServiceFactory.createService(DordaVoService::class.java).userStealthSetSwitch(
            BaseRequest(
                req
            )
        )
}
