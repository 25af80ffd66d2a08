/*
 * Passes a parameter map together with the wrapped CreateChargeOrderReq to
 * WalletService.createChargeOrder and returns that call's result; the map is handed over as
 * Map<String, String>.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderReq

suspend fun createChargeOrderCall(
    params: LinkedHashMap<String, Any?>,
    request: BaseRequest<CreateChargeOrderReq>
) =
    ServiceFactory.createService(WalletService::class.java).createChargeOrder(params as Map<String, String>, request)
