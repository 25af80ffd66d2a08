package app.follow.list

import app.follow.SearchFollowUserAction
import app.follow.SearchFollowerUserAction
import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * The follow searches the paged search lists send; each returns the raw response for the
 * safe-call helper to judge.
 */
object PaginationApi {
    suspend fun searchFollowerUser(request: BaseRequest<SearchFollowReq>) = SearchFollowerUserAction(request)()

    suspend fun searchFollowUser(request: BaseRequest<SearchFollowReq>) = SearchFollowUserAction(request)()
}
