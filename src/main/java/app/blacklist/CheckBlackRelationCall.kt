/*
 * Holds a prepared BlacklistReq request and sends it to the blacklist service's checkBlackRelation
 * endpoint when invoked, returning the raw BaseResponse unwrapped.
 */
package app.blacklist

import app.net.error.ApiResult
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.blacklist.BlacklistService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult

class CheckBlackRelationCall(private val request: BaseRequest<BlacklistReq>) {
    suspend operator fun invoke(): BaseResponse<CheckBlackRelationResult> {
        // Nothing catches here, so a failing call throws to the caller.
        return ServiceFactory.createService(BlacklistService::class.java).checkBlackRelation(request)
    }
}
