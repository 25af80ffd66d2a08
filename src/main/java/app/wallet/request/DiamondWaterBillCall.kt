/*
 * Takes the same CoinWaterBillReq-wrapped request as the coin bill call but routes it to
 * WalletService.getDiamondWaterBill instead.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq

suspend fun diamondWaterBillCall(request: BaseRequest<CoinWaterBillReq>) =
    ServiceFactory.createService(WalletService::class.java).getDiamondWaterBill(request)
