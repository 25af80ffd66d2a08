package app.relation.suspend

import app.network.ServiceFactory
import com.telvilia.appbase.repository.relation.SpecialRelationService
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends the request to the special-relation service's getAllList endpoint. */
suspend fun getAllList(request: BaseRequest<GetAllRelationListReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).getAllList(request)
