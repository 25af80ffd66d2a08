/*
 * Forwards an empty base request to WalletService.getCrystalLuckyWheelAccountData, obtained from
 * ServiceFactory per call, and returns its result.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun crystalLuckyWheelAccountCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(WalletService::class.java).getCrystalLuckyWheelAccountData(request)
