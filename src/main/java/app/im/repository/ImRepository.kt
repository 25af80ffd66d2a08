package app.im.repository

import app.net.error.ApiResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.im.IMService
import com.telvilia.appbase.repository.im.proto.GetIMUserSigResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlinx.coroutines.Dispatchers

/** The backend's IM calls: the user signature the IM SDK login needs. */
class ImRepository private constructor() {

    private val service: IMService = ServiceFactory.createService(IMService::class.java)

    /** The IM user signature of the logged-in user, on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSig(request: BaseRequestEmpty): ApiResult<GetIMUserSigResult> =
        b_2.o(Dispatchers.IO, "getSig") { service.getSig(request) as BaseResponse<GetIMUserSigResult>? }

    companion object {
        @JvmStatic
        val instance: ImRepository by lazy { ImRepository() }
    }
}
