/*
 * Sends one behavior-trace request as a suspend call: the wrapped TraceBehaviorRequest goes to
 * b_2.o on Dispatchers.IO under the label "traceBehavior", and the caller gets an ApiResult
 * carrying a BooleanResult.
 */
package tracing

import app.net.error.ApiResult
import app.trace2.TraceBehaviorContinuation
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.trace.proto.TraceBehaviorRequest
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlinx.coroutines.Dispatchers

/** The behavior-trace requests: each runs on the IO dispatcher through the request runner. */
object TraceRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun traceBehavior(request: BaseRequest<TraceBehaviorRequest>): ApiResult<BooleanResult> =
        b_2.o(Dispatchers.IO, "traceBehavior") {
            TraceBehaviorContinuation(request) as BaseResponse<BooleanResult>?
        }
}
