/*
 * Hands a map of string parameters plus the wrapped DiamondToCoinReq to
 * WalletService.exchangeDiamondToCoin and returns that call's result; unlike the charge calls,
 * this map is already typed with String values.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.wallet.proto.DiamondToCoinReq

suspend fun exchangeDiamondToCoinCall(
    params: LinkedHashMap<String, String>,
    request: BaseRequest<DiamondToCoinReq>
) =
    ServiceFactory.createService(WalletService::class.java).exchangeDiamondToCoin(params as Map<String, String>, request)
