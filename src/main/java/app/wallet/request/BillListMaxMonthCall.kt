/*
 * Forwards an empty base request to WalletService.getBillListMaxMonth through ServiceFactory and
 * returns that call's result as is.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun billListMaxMonthCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(WalletService::class.java).getBillListMaxMonth(request)
