/*
 * Sends a parameter map and the wrapped DoChargeReq together to WalletService.doCharge; the map is
 * passed on as Map<String, String>, as in createChargeOrderCall.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.DoChargeReq

suspend fun doChargeCall(
    params: LinkedHashMap<String, Any?>,
    request: BaseRequest<DoChargeReq>
) =
    ServiceFactory.createService(WalletService::class.java).doCharge(params as Map<String, String>, request)
