package moment

import app.moment2.PublishUserMomentCall
import com.telvilia.appbase.repository.moment.proto.PublishUserMomentReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * Moment calls made straight on the backend service; the caller wraps them into an ApiResult.
 */
object MomentApi {
    /** Publishes one moment and returns the raw response of the publish endpoint. */
    suspend fun publishUserMoment(request: BaseRequest<PublishUserMomentReq>) = PublishUserMomentCall(request)()
}
