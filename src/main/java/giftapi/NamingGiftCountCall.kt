package giftapi

import app.network.ServiceFactory
import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeReq
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.Continuation

/**
 * One call of [GiftService.getMyNamingGiftCountByGiftCode] with the given request, for safe-call
 * helpers that take a suspending block. [completion] is not used.
 */
internal class NamingGiftCountCall(
    private val request: BaseRequest<GetMyNamingGiftCountByGiftCodeReq>,
    private val completion: Continuation<Any?>?
) : suspend () -> BaseResponse<GetMyNamingGiftCountByGiftCodeResult> {
    override suspend fun invoke(): BaseResponse<GetMyNamingGiftCountByGiftCodeResult> =
        ServiceFactory.createService(GiftService::class.java).getMyNamingGiftCountByGiftCode(request)
}
