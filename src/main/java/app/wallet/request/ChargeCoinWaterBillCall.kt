/*
 * Gets a WalletService from ServiceFactory on each call and passes the CoinWaterBillReq-wrapped
 * request to getChargeCoinWaterBill, returning its result directly.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq

suspend fun chargeCoinWaterBillCall(
    request: BaseRequest<CoinWaterBillReq>
) =
    ServiceFactory.createService(WalletService::class.java).getChargeCoinWaterBill(request)
