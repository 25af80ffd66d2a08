/*
 * Sends the empty base request to WalletService.checkIn via ServiceFactory and returns the result
 * unchanged.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun checkInCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(WalletService::class.java).checkIn(request)
