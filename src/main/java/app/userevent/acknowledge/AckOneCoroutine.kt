/*
 * Sends the given AckOneReq request via ackOne on a UserTellaRexService created per call and
 * returns its result unchanged.
 */
package app.userevent.acknowledge

import app.network.ServiceFactory
import com.telvilia.appbase.repository.tellarex.UserTellaRexService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.tellarex.proto.AckOneReq

suspend fun ackOne(param: BaseRequest<AckOneReq>) =
    ServiceFactory.createService(UserTellaRexService::class.java).ackOne(param)
