package app.prinolia

import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaReq
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.net.request.entity.BaseRequest
import app.event.Event
import app.gift.UserPrinoLiaCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess

/**
 * Does nothing when the view model has no uid; otherwise fetches the wall for that uid and the
 * given type.
 */
suspend fun _PrinoLiaSuspend__(viewModel: PrinoLiaViewModel, type: Int) {
    viewModel.uid?.also { uid ->
        val result: ApiResult<GetUserPrinoLiaResult> =
            com.facebook.imagepipeline.nativecode.b_2.o(
                Dispatchers.IO,
                "getUserPrinoLia",
                UserPrinoLiaCall(
                    BaseRequest(GetUserPrinoLiaReq(uid, type)), null)
            )
        if (result is ApiSuccess) {
            result.data.apply {
                viewModel.prinoLiaLiveData.postValue(this)
                val normalPrinoLia: List<ReceivedGiftSummary> = this.normalPrinoLia
                // Splitting the normal gift list runs on Default in the view model scope, so the
                // current call returns without waiting for it.
                CoroutineLauncher.launch(viewModel.viewModelScope, Dispatchers.Default, null, PrinoLiaSectionLoader(normalPrinoLia, viewModel, null), 2)
            }
        } else {
            ErrorLogger.logFailure(result, result, "getUserPrinoLia filed ", "ReceivedGiftGridViewModel")
        }
        // Posted on both success and failure, so listeners such as the refresh indicator always
        // hear that the load finished.
        viewModel.eventLiveData.postValue(Event(Unit))
    }
}

/**
 * The gift-wall load as a launchable coroutine body (a suspend lambda of CoroutineScope, as CoroutineLauncher.launch
 * takes it): runs [_PrinoLiaSuspend__] for [viewModel] with sort order [type]. [completion] is not used.
 */
class PrinoLiaLoadCoroutine(
    private val viewModel: PrinoLiaViewModel,
    private val type: Int,
    completion: Any? = null,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { _PrinoLiaSuspend__(viewModel, type) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
