/*
 * Requests the charge product list with a default GetChargeProductListRequest and posts the
 * returned chargeProducts to chargeProductsLiveData. On failure the list is not touched. Unlike
 * the other loaders shown, it also toasts the error result through ErrorHandler, using the
 * application context because no screen is passed in.
 */
package app.wallet2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.wallet.request.chargeProductListCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.GetChargeProductListRequest
import com.telvilia.appbase.repository.wallet.proto.GetChargeProductListResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchChargeProducts() {
    val result = b_2.o(Dispatchers.IO, "getChargeProductList") { chargeProductListCall(BaseRequest(GetChargeProductListRequest())) }
    if (result is ApiSuccess) {
        chargeProductsLiveData.postValue((result.data as GetChargeProductListResult).chargeProducts)
        LogUtil.info("WalletManager", "fetch products list success")
    } else {
        ErrorHandler.toastResultWithContext(AppUtils.appContext, result)
        LogUtil.error("WalletManager", "fetch products list error: $result")
    }
}
