/*
 * Wraps a moment-deletion request in a suspend block; MomentService is requested from
 * ServiceFactory and called only when the block is invoked.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentReq

// Suspend block deleting a moment.
fun deleteUserMomentFunction(request: BaseRequest<DeleteUserMomentReq>) = suspend {
    ServiceFactory.createService(MomentService::class.java).deleteUserMoment(request)
}
