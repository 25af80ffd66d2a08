package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordReq

/**
 * Delegates to PropService.getRelationPropBuyRecord; the service proxy is created per call.
 */
internal suspend fun getRelationPropBuyRecord(request: BaseRequest<GetRelationPropBuyRecordReq>) =
    ServiceFactory.createService(PropService::class.java).getRelationPropBuyRecord(request)
