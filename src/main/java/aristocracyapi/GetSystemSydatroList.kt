package aristocracyapi

import app.net.error.ApiResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.sydatro.SydatroService
import com.telvilia.appbase.repository.sydatro.proto.SydatroListReq
import com.telvilia.appbase.repository.sydatro.proto.SydatroListResponse
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** Loads the sydatro levels on sale and the one the user has in use, on the IO dispatcher. */
suspend fun getSystemSydatroList(request: BaseRequest<SydatroListReq>): ApiResult<SydatroListResponse> =
    b_2.o(Dispatchers.IO, "getSystemSydatroList") {
        ServiceFactory.createService(SydatroService::class.java).getSystemSydatroList(request)
    }
