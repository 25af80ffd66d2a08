package app.push.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.push.proto.PushSwitchReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.appbase.repository.push.PushService as PushApi

/**
 * The push-switch endpoints the settings screen calls by name; each returns the raw response, to
 * be wrapped by the caller's safe call.
 */
object PushService {
    suspend fun getPushSwitch(request: BaseRequestEmpty) =
        ServiceFactory.createService(PushApi::class.java).getPushSwitch(request)

    suspend fun switch(request: BaseRequest<PushSwitchReq>) =
        ServiceFactory.createService(PushApi::class.java).switch(request)
}
