package app.follow.list

import com.telvilia.appbase.repository.user.proto.SearchFollowReq
import com.telvilia.net.request.entity.BaseRequest

/** The follow lists' shared repository: one instance, sending the searches through [PaginationApi]. */
class FollowRepository private constructor() {

    suspend fun searchFollowerUser(request: BaseRequest<SearchFollowReq>) = PaginationApi.searchFollowerUser(request)

    suspend fun searchFollowUser(request: BaseRequest<SearchFollowReq>) = PaginationApi.searchFollowUser(request)

    companion object {
        @JvmStatic
        val instance: FollowRepository by lazy { FollowRepository() }
    }
}
