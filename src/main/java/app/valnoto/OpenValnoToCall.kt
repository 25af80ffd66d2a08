package app.valnoto

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.valnoto.ValnoToService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.valnoto.proto.OpenValnoToReq

/**
 * Builds a fresh ValnoToService proxy on each call and forwards the request body unchanged.
 */
suspend fun openValnoToCall(body: BaseRequest<OpenValnoToReq>) =
    ServiceFactory.createService(ValnoToService::class.java).openValnoTo(body)
