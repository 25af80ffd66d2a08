/*
 * Loads the system prop list for one classification from the room repository and, on ApiSuccess,
 * posts its propItems to the view model's liveData. Any other result is only logged, and liveData
 * keeps its previous value.
 */
package app.status

import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.telvilia.appbase.repository.prop.proto.GetSysPropListResult

/**
 * Fetches the system background list and posts its items to [viewModel].
 */
suspend fun fetchSystemBackgroundListCoroutine(propClassification: String, viewModel: StatusViewModel) {
    val result = RoomRepository.getBackgroundList(propClassification, 1)
    when (result) {
        is ApiSuccess -> {
            // postValue rather than setValue lets this run off the main thread.
            viewModel.liveData.postValue((result.data as GetSysPropListResult).propItems)
        }
        else -> {
            ErrorLogger.logFailure(result, result, "fetchSystemBackgroundList failed, error: ", "StorePropsViewModel")
        }
    }
}
