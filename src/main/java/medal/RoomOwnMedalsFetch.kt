/*
 * Fetches the medals owned by the current room and splits them into roomAchievementMedals and
 * roomActivityMedals. It mirrors the user's own-medals fetch, but is keyed by roomId through
 * GetRoomOwnMedalsReq, and the response has the same UserOwnMedalDto shape. A missing user or
 * roomId aborts before any request.
 */
package medal

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.login.LocalUserRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.GetRoomOwnMedalsReq
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalDto
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import medal.request.GetRoomOwnMedals

// ==================== 获取房间拥有的勋章 ====================

suspend fun MedalViewModel.fetchRoomOwnMedals() {
    // 检查当前用户的房间ID
    val roomId = LocalUserRepository.currentUser?.roomId ?: return

    val request = BaseRequest(
        request = GetRoomOwnMedalsReq(roomId),
        userEnv = UserEnvProvider.getUserEnv()
    )
    val res = b_2.o(Dispatchers.IO, "getRoomOwnMedals") {
        GetRoomOwnMedals(request)()
    }
    when (res) {
        is ApiSuccess -> {
            // The two lists are posted as the DTO holds them, with no usable flag and no
            // empty-list fallback, unlike the all-medals fetches.
            res.data.let { dto: UserOwnMedalDto ->
                roomAchievementMedals.postValue(dto.achievementMedals)
                roomActivityMedals.postValue(dto.activityMedals)
            }
        }

        else -> {
            // On failure neither room LiveData is posted; the result is only logged and passed to
            // ErrorHandler.toastResult.
            LogUtil.debug("MedalViewModel", "getRoomOwnMedals fail $res")
            ErrorHandler.toastResult(res)
        }
    }
}
