/*
 * Suspend job that fetches the couple cabin for the view model's userId and posts the data to
 * cabinResult on success; any other result is logged under the view model's tag and shown as a
 * toast.
 */
package app.sellarix

import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess
import app.user.actions.UserRepository

/**
 * Loads the couple cabin of [viewModel] and posts it to its result live data.
 */
class GetCoupleCabinJob(val viewModel: SellaRixViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = UserRepository.getInstance().getCoupleCabin(viewModel.userId)) {
            is ApiSuccess -> {
                // postValue lets this job run off the main thread, and observers get the value on
                // the main thread.
                viewModel.cabinResult.postValue(result.data)
            }

            else -> {
                ErrorHandler.logError(result, TAG, "getCoupleCabin")
                ErrorHandler.toastResult(result)
            }
        }
    }

    private companion object {
        private const val TAG = "SellaRixViewModel"
    }
}
