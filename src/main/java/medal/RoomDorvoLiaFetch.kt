/*
 * Requests the current room's medal wall and publishes its roomDorvoLiaInfos to
 * roomDorvoLiaInfos_. The request uses CommonRoomMedalReq, the same body type as the room
 * all-medals fetch, built only from the roomId. Without a current user or roomId, nothing is sent.
 */
package medal

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.login.LocalUserRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.CommonRoomMedalReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import medal.request.GetRoomMedalWall

// ==================== 获取房间勋章墙 ====================

suspend fun MedalViewModel.fetchRoomDorvoLia() {

    // 安全检查当前用户状态

    val roomId = LocalUserRepository.currentUser?.roomId ?: return

    val request = BaseRequest(
        request = CommonRoomMedalReq(roomId),
        userEnv = UserEnvProvider.getUserEnv(),
    )
    val res = b_2.o(Dispatchers.IO, "getRoomDorvoLia") {
        GetRoomMedalWall(request)()
    }
    when (res) {
        is ApiSuccess -> {
            // A null list in a successful response is replaced by emptyList(), so a success always
            // posts a non-null list.
            roomDorvoLiaInfos_.postValue(res.data.roomDorvoLiaInfos ?: emptyList())
        }

        else -> {
            // Failure leaves roomDorvoLiaInfos_ untouched.
            LogUtil.debug("MedalViewModel", "getRoomDorvoLia fail: $res")
            ErrorHandler.toastResult(res)
        }
    }
}
