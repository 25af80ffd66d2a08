package followapi

import app.network.ServiceFactory
import com.telvilia.appbase.repository.follow.proto.CheckRelationReq
import com.telvilia.appbase.repository.follow.proto.FollowReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.follow.FollowService as FollowApi

/**
 * The follow endpoints the relation model calls by name; each returns the raw response, to be
 * wrapped by the caller's safe call.
 */
object FollowService {
    suspend fun doFollow(request: BaseRequest<FollowReq>) =
        ServiceFactory.createService(FollowApi::class.java).doFollow(request)

    suspend fun cancelFollow(request: BaseRequest<FollowReq>) =
        ServiceFactory.createService(FollowApi::class.java).cancelFollow(request)

    suspend fun checkRelation(request: BaseRequest<CheckRelationReq>) =
        ServiceFactory.createService(FollowApi::class.java).checkRelation(request)
}
