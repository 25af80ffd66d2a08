/*
 * Each invoke gets a MomentService from ServiceFactory and passes the wrapped request to
 * topMoment, returning that call's result.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.TopMomentReq

class TopMomentCall(private val request: BaseRequest<TopMomentReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).topMoment(request)
}
