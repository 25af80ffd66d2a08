package aristocracyapi

import app.net.error.ApiResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.sydatro.SydatroService
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroReq
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** Buys the sydatro of the request on the IO dispatcher and returns the outcome. */
suspend fun buySydatroCall(request: BaseRequest<BuySydatroReq>): ApiResult<BuySydatroResult> =
    b_2.o(Dispatchers.IO, "buySydatro") {
        ServiceFactory.createService(SydatroService::class.java).buySydatro(request)
    }
