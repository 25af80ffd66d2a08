/*
 * Requests the medal designated for a room, using the medal id and room id. On success it posts
 * the user medal to the view model's medalLiveData. A failed result is passed, with the call label
 * and view model name, to i_2.o.
 */
package app.viewmodel2

import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.GetDesignatingMedalInfoByRoomIdReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import medal.request.GetOwnerRoomMedal

/**
 * Loads the medal designated for the given room and posts it to the view model.
 */
class LoadOwnerRoomMedalJob(
    private val medalId: Long,
    private val roomId: String,
    private val viewModel: MedalDetailOwnedViewModel
) {

    suspend fun load() {
        val request = BaseRequest(GetDesignatingMedalInfoByRoomIdReq(medalId, null, roomId))
        val result = b_2.o(Dispatchers.IO, "getOwnerRoomMedal", GetOwnerRoomMedal(request))
        if (result is ApiSuccess) {
            val userMedal = result.data.userMedal
            // A success without a medal posts nothing, so observers keep whatever value they had
            // before.
            if (userMedal != null) {
                viewModel.medalLiveData.postValue(userMedal)
            }
        } else {
            i_2.o(result, result, "getOwnerRoomMedal faield. ", "MedalDetailOwnedViewModel")
        }
    }
}
