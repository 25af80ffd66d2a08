/*
 * Fetches the medal info designated for a room as a suspending block, for a request runner that
 * invokes it and handles the response.
 */
package medal.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.GetDesignatingMedalInfoByRoomIdReq
import com.telvilia.appbase.repository.medal.proto.GetDesignatingMedalInfoByRoomIdResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [MedalService.getOwnerRoomMedal], for the request runner that takes a suspending
 * block.
 */
class GetOwnerRoomMedal(
    private val request: BaseRequest<GetDesignatingMedalInfoByRoomIdReq>
) : suspend () -> BaseResponse<GetDesignatingMedalInfoByRoomIdResult> {
    /**
     * Each invoke builds the service through ServiceFactory and resends the same stored request,
     * so running the block twice makes two calls.
     */
    override suspend fun invoke(): BaseResponse<GetDesignatingMedalInfoByRoomIdResult> =
        ServiceFactory.createService(MedalService::class.java).getOwnerRoomMedal(request)
}
