/*
 * Passes a GetChargeProductListRequest inside a BaseRequest to WalletService.getChargeProductList
 * and returns whatever that suspending call yields, with no extra handling.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.GetChargeProductListRequest

suspend fun chargeProductListCall(request: BaseRequest<GetChargeProductListRequest>) =
    ServiceFactory.createService(WalletService::class.java).getChargeProductList(request)
