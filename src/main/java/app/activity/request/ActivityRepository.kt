package app.activity.request

import app.net.error.ApiResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityReq
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import scheduler.IoDispatcher

/** Activity (event and lottery) calls of the backend, each wrapped as an [ApiResult]. */
object ActivityRepository {

    /** The lottery ticket activity named by [code]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSimpleLotteryTicketActivityByCode(code: String): ApiResult<LotteryTicketActivityResult> =
        b_2.o(IoDispatcher, "getSimpleLotteryTicketActivityByCode") {
            SimpleLotteryTicketRequest(BaseRequest(LotteryTicketActivityReq(code))).fetch()
                as BaseResponse<LotteryTicketActivityResult>?
        }
}
