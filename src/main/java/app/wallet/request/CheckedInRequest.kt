/*
 * Sends the has-checked-in query to the wallet service. Each call creates a fresh WalletService
 * from ServiceFactory and returns its BaseResponse unchanged; WalletRepository.hasCheckedIn builds
 * the wrapped request.
 */
package app.wallet.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult
import com.telvilia.appbase.repository.wallet.proto.HasCheckedInReq

internal suspend fun checkedInRequest(request: BaseRequest<HasCheckedInReq>): BaseResponse<CheckHasCheckedInResult> {
    val svc = ServiceFactory.createService(WalletService::class.java)
    return svc.hasCheckedIn(request)
}
