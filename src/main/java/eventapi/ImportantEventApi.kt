package eventapi

import app.network.ServiceFactory
import com.telvilia.appbase.repository.tellarex.UserTellaRexService
import com.telvilia.appbase.repository.tellarex.proto.AckOneReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * The important-event (TellaRex) endpoints the notice manager calls by name; each returns the raw
 * response, to be wrapped by the caller's safe call.
 */
object ImportantEventApi {
    /** The one pending event of the current user, if any. */
    suspend fun get() =
        ServiceFactory.createService(UserTellaRexService::class.java).get(BaseRequestEmpty())

    /** Acknowledges the event [request] names. */
    suspend fun ackOne(request: BaseRequest<AckOneReq>) =
        ServiceFactory.createService(UserTellaRexService::class.java).ackOne(request)
}
