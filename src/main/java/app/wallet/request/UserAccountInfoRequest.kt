/*
 * Fetches the user's account info from the wallet service, passing the caller's BaseRequestEmpty
 * unchanged to a WalletService created on each call and returning its response.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult

internal suspend fun userAccountInfoRequest(request: BaseRequestEmpty): BaseResponse<GetUserAccountInfoResult> {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.getUserAccountInfo(request)
}
