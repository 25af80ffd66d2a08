package app.room.bottom

import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.telvilia.appbase.repository.common.BooleanResult
import component.AppComponentProvider
import kotlinx.coroutines.CoroutineScope

/** Asks the server whether the mic can be taken and shows a toast when the answer is no. */
class ToastOnFailureCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val api = AppComponentProvider.userRepository()
        val res = api.checkCanTakeMic()
        handleMicResult(res)
    }

    private fun handleMicResult(result: Any?) {
        // Any result that is not ApiSuccess, such as a failure, shows no toast.
        if (result is ApiSuccess<*>) {
            // The cast throws if the success payload is not a BooleanResult.
            val booleanResult = result.data as BooleanResult
            if (!booleanResult.success) {
                AppUtils.postShortToastRes(2131888387)
            }
        }
    }
}
