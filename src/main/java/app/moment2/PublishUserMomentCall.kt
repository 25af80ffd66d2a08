/*
 * Each invoke gets a MomentService from ServiceFactory and submits the wrapped publish request via
 * publishUserMoment, returning that call's result.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.PublishUserMomentReq

class PublishUserMomentCall(private val request: BaseRequest<PublishUserMomentReq>) {
	suspend operator fun invoke()=ServiceFactory.createService(MomentService::class.java).publishUserMoment(request)
}
