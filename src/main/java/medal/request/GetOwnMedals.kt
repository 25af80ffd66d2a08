package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalDto
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getOwnMedals], for the request runner that takes a suspending
 * block.
 */
class GetOwnMedals(
    private val request: BaseRequestEmpty
) : suspend () -> BaseResponse<UserOwnMedalDto>? {
    override suspend fun invoke(): BaseResponse<UserOwnMedalDto>? =
        ServiceFactory.createService(MedalService::class.java).getOwnMedals(request)
}
