/*
 * Each invoke gets a MomentService from ServiceFactory and sends the wrapped report request to
 * reportUserMomentOrComment, returning that suspend call's result.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.ReportUserMomentOrCommentReq

class ReportUserMomentCall(private val request: BaseRequest<ReportUserMomentOrCommentReq>) {
	suspend operator fun invoke() = ServiceFactory.createService(MomentService::class.java).reportUserMomentOrComment(request)
}
