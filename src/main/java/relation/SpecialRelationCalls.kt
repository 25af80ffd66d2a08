package relation

import app.network.ServiceFactory
import com.telvilia.appbase.repository.relation.SpecialRelationService
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetSpecialRelationTypeReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends this request to the special-relation service's getSpecialRelationType endpoint. */
suspend fun BaseRequest<GetSpecialRelationTypeReq>.getSpecialRelationType() =
    ServiceFactory.createService(SpecialRelationService::class.java).getSpecialRelationType(this)

/** Sends this request to the special-relation service's getAllList endpoint. */
suspend fun BaseRequest<GetAllRelationListReq>.getAllList() =
    ServiceFactory.createService(SpecialRelationService::class.java).getAllList(this)
