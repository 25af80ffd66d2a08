package app.follow

import app.network.ServiceFactory
import com.telvilia.appbase.repository.follow.FollowService
import com.telvilia.appbase.repository.follow.proto.ConcernListReq
import com.telvilia.appbase.repository.follow.proto.ConcernListResult
import com.telvilia.appbase.repository.follow.proto.FollowerListReq
import com.telvilia.appbase.repository.follow.proto.FollowerListResult
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/*
 * The follow-list requests of the paged follow lists, each sending its request once through a
 * fresh FollowService; the safe-call helper runs them.
 */

/** One page of the users following the current user. */
class FollowerListAction(private val request: BaseRequest<FollowerListReq>) : suspend () -> BaseResponse<FollowerListResult> {
    override suspend fun invoke() = ServiceFactory.createService(FollowService::class.java).followerList(request)
}

/** One page of the users the current user follows. */
class ConcernListAction(private val request: BaseRequest<ConcernListReq>) : suspend () -> BaseResponse<ConcernListResult> {
    override suspend fun invoke() = ServiceFactory.createService(FollowService::class.java).concernList(request)
}

/** One page of the current user's followers that match a short id. */
class SearchFollowerUserAction(private val request: BaseRequest<SearchFollowReq>) : suspend () -> BaseResponse<FollowerListResult> {
    override suspend fun invoke() = ServiceFactory.createService(FollowService::class.java).searchFollowerUser(request)
}

/** One page of the users the current user follows that match a short id. */
class SearchFollowUserAction(private val request: BaseRequest<SearchFollowReq>) : suspend () -> BaseResponse<FollowerListResult> {
    override suspend fun invoke() = ServiceFactory.createService(FollowService::class.java).searchFollowUser(request)
}
