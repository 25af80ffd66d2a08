/*
 * Asks the server whether the room medal can be activated, then publishes the response's success
 * flag to the view model's medalCanBeActivated. Any result that is not ApiSuccess is only logged,
 * and the live value is left unchanged.
 */
package app.room.family

import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import medal.request.CheckRoomMedalActivatable

internal class MedalActivationCheck(private val viewModel: CoupleRelationAdapter) {

    suspend operator fun invoke() {
        val request = BaseRequestEmpty()
        when (val r = b_2.o(Dispatchers.IO, "whetherTheRoomMedalCanBeActivated") {
            CheckRoomMedalActivatable(baseRequest = request).execute()
        }) {
            is ApiSuccess -> {
                // postValue hands the value to the main thread, so the update is valid whatever
                // thread this coroutine resumes on.
                viewModel.medalCanBeActivated.postValue(r.data.success)
            }

            else -> {
                ErrorLogger.logFailure(r, r, "whetherTheRoomMedalCanBeActivated fail ", "RenneFenChildVM")
            }
        }
    }

}
