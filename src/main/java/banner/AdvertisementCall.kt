package banner

import app.banner3.launch
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * Asks the banner service's launch endpoint for the opening ads of [request]; [completion] is the
 * unused completion slot of the compiled suspend lambda this stands for.
 */
class AdvertisementCall(
    private val request: BaseRequest<BannerReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<BannerResult> {
    override suspend fun invoke(): BaseResponse<BannerResult> = launch(request)
}
