/*
 * Forwards an empty base request to WalletService.getExchangeDiamondToCoinSwitch via
 * ServiceFactory, returning the service's result without changes.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun exchangeDiamondToCoinSwitchCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(WalletService::class.java).getExchangeDiamondToCoinSwitch(request)
