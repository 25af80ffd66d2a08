package app.medal.detail

import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.medal.MedalService
import com.telvilia.appbase.repository.medal.proto.ActiveAchievementMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveRoomAchievementMedalReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** The medal requests of the medal detail screen: lighting a level of an achievement medal. */
object MedalRepository {

    /** Lights a level of one of the user's achievement medals. */
    suspend fun activeAchievementMedal(request: BaseRequest<ActiveAchievementMedalReq>): ApiResult<BooleanResult> =
        b_2.o(Dispatchers.IO, "activeAchievementMedal") {
            ServiceFactory.createService(MedalService::class.java).activeAchievementMedal(request)
        }

    /** Lights a level of one of the room's achievement medals. */
    suspend fun activeRoomAchievementMedal(request: BaseRequest<ActiveRoomAchievementMedalReq>): ApiResult<BooleanResult> =
        b_2.o(Dispatchers.IO, "activeRoomAchievementMedal") {
            ServiceFactory.createService(MedalService::class.java).activeRoomAchievementMedal(request)
        }
}
