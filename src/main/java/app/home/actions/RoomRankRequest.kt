package app.home.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.appbase.repository.rank.proto.RoomGiftRankReq
import com.telvilia.net.request.entity.BaseRequest

class RoomRankRequest(val baseRequest: BaseRequest<RoomGiftRankReq>) {
    /**
     * Creates a new RankService on each call and fetches the room's gift rank.
     */
    suspend operator fun invoke() =
        ServiceFactory.createService(RankService::class.java).getRoomRank(baseRequest)
}
