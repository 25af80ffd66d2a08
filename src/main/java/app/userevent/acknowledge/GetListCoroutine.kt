/*
 * Calls getList on a per-call UserTellaRexService with an empty base request and returns its
 * result.
 */
package app.userevent.acknowledge

import app.network.ServiceFactory
import com.telvilia.appbase.repository.tellarex.UserTellaRexService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun getList() =
    ServiceFactory.createService(UserTellaRexService::class.java).getList(BaseRequestEmpty())
