/*
 * Fetches, by gift code, the naming gift count for the user uid and posts that count to the
 * ViewModel. Any result other than ApiSuccess is logged instead.
 */
package app.telrono

import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeReq
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeResult
import com.telvilia.net.request.entity.BaseRequest
import logging.ErrorLogger
import giftapi.NamingGiftCountCall
import kotlinx.coroutines.Dispatchers

suspend fun queryNamingGiftCountCoroutine(
    uid: Long,
    giftCode: String,
    viewModel: PayFromAccountViewModel
) {
    val request = BaseRequest(
        GetMyNamingGiftCountByGiftCodeReq(
            uid,
            giftCode
        )
    )
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "getMyNamingGiftCountByGiftCode",
        NamingGiftCountCall(request, null)
    )
    // postValue is used because this may run off the main thread; observers receive the value on
    // the main thread.
    if (result is ApiSuccess<*>) {
        viewModel.countLiveData.postValue((result.data as GetMyNamingGiftCountByGiftCodeResult).currentGiftCount)
    } else {
        ErrorLogger.logFailure(
            result,
            result,
            "getMyNamingGiftCountByGiftCode failed ",
            "TelroNoGuideViewModel"
        )
    }
}
