/*
 * Packages a request that changes who can see a moment into a suspend block, so the caller decides
 * when, and how often, it runs.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.EditMomentVisibleRangeTypeReq

// Suspend block changing who can see a moment.
fun editMomentVisibleRangeFunction(request: BaseRequest<EditMomentVisibleRangeTypeReq>) = suspend {
    ServiceFactory.createService(MomentService::class.java).editMomentVisibleRangeType(request)
}
