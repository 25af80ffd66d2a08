/*
 * Three function objects fetch a page of moment topics (followed, hot, latest) from the moment
 * service. Unlike the other fetch classes, they keep no state: the request arrives as the invoke
 * argument, so one instance can serve every page. Each call asks ServiceFactory for the
 * MomentService again and returns the service's response as is.
 */
package app.moment2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListResult
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/* The three moment topic list requests, each a call of the moment service with its request. */

/** The topics of the users one follows. */
class FollowUserMomentTopicListFetch :
    suspend (BaseRequest<GetFollowUserMomentTopicListReq>) -> BaseResponse<GetFollowUserMomentTopicListResult>? {
    /**
     * The inferred return type has to fit the nullable BaseResponse the supertype declares, or the
     * override does not compile.
     */
    override suspend fun invoke(request: BaseRequest<GetFollowUserMomentTopicListReq>) =
        ServiceFactory.createService(MomentService::class.java).getFollowUserMomentTopicList(request)
}

/** The hot topics. */
class HotUserMomentTopicListFetch :
    suspend (BaseRequest<GetHotUserMomentTopicListReq>) -> BaseResponse<GetHotUserMomentTopicListResult>? {
    /**
     * Same shape as the followed-topics fetch; only the service method and the types differ.
     */
    override suspend fun invoke(request: BaseRequest<GetHotUserMomentTopicListReq>) =
        ServiceFactory.createService(MomentService::class.java).getHotUserMomentTopicList(request)
}

/** The latest topics. */
class LatestUserMomentTopicListFetch :
    suspend (BaseRequest<GetLatestUserMomentTopicListReq>) -> BaseResponse<GetLatestUserMomentTopicListResult>? {
    override suspend fun invoke(request: BaseRequest<GetLatestUserMomentTopicListReq>) =
        ServiceFactory.createService(MomentService::class.java).getLatestUserMomentTopicList(request)
}
