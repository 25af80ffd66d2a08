/*
 * Holds a prepared SearchFollowReq request and sends it to the blacklist service's searchBlackList
 * endpoint when invoked, returning the raw BaseResponse.
 */
package app.blacklist

import app.net.error.ApiResult
import com.telvilia.appbase.repository.user.proto.SearchFollowReq

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.blacklist.BlacklistService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.blacklist.proto.BlacklistListResult

class SearchBlackListCall(private val request: BaseRequest<SearchFollowReq>) {
    suspend operator fun invoke(): BaseResponse<BlacklistListResult> {
        // Unlike loadUserBlackList, this leaves the blacklist cache unchanged and lets failures
        // throw.
        return ServiceFactory.createService(BlacklistService::class.java).searchBlackList(request)
    }
}
