package app.user.actions

import app.net.error.ApiResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.appbase.repository.user.proto.GetRegionReq
import com.telvilia.appbase.repository.user.proto.GetRegionResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** The requests about the user's region: its running activity and who invited the user to it. */
class RegionRepository private constructor() {

    /** The region's activity (banner, link, whether it ended) and the inviting user of [request]. */
    suspend fun fetchRegionActivityAndUserInviteInfo(request: BaseRequest<GetRegionReq>): ApiResult<GetRegionResult> =
        makeResultRequest(Dispatchers.IO, "getRegionActivityAndUserInviteInfo") {
            ServiceFactory.createService(UserService::class.java).getRegionActivityAndUserInviteInfo(request)
        }

    companion object {
        @JvmStatic
        val instance: RegionRepository by lazy { RegionRepository() }
    }
}
