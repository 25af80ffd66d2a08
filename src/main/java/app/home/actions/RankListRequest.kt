/*
 * Suspends while a RankService from ServiceFactory runs getList on the stored GetLorneNoListReq
 * request, and returns the response untyped as Any?.
 */
package app.home.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.rank.proto.GetLorneNoListReq

class RankListRequest(val baseRequest: BaseRequest<GetLorneNoListReq>) {
    suspend fun fetch(): Any? {
        return (ServiceFactory.createService(RankService::class.java) as RankService)
            .getList(baseRequest)
    }
}
