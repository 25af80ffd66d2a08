/*
 * Loads every medal of the current user's room, marks each one usable and posts the list to
 * roomMedalList. With no current user or no roomId it returns before any request. A successful
 * response with null roomMedals still posts an empty list, so observers get a value either way.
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
import medal.request.GetRoomAllMedal

suspend fun MedalViewModel.fetchRoomAllMedals() {
    // Returning here posts nothing, so roomMedalList keeps whatever it last held.
    val roomId = LocalUserRepository.currentUser?.roomId ?: return

    val request = BaseRequest(
        request = CommonRoomMedalReq(roomId),
        userEnv = UserEnvProvider.getUserEnv()
    )
    val res = b_2.o(Dispatchers.IO, "getRoomAllMedal") {
        GetRoomAllMedal(request)()
    }
    when (res) {
        is ApiSuccess -> {
            res.data.run {
                // usable is written into the response objects themselves before posting, so every
                // element of the posted list carries usable = true whatever the server sent.
                this.roomMedals?.let { medals ->
                    medals.forEach {
                        it.usable = true
                    }
                    roomMedalList.postValue(medals)
                } ?: run {
                    // 空态兜底
                    roomMedalList.postValue(emptyList())
                }
            }
        }

        else -> {
            // On failure roomMedalList is not posted; only the log and the error toast happen.
            LogUtil.debug("MedalViewModel", "getRoomAllMedal failed: $res")
            ErrorHandler.toastResult(res)
        }
    }
}
