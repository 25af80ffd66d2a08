package app.mine

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import medal.request.CheckMedalActivatable
import app.net.error.ApiResult
import app.net.error.ApiSuccess

/**
 * Asks the server whether a medal can be activated; on failure medalActivatable keeps its previous
 * value and only a log is written.
 */
suspend fun _ActivationMedalSuspend__(viewModel: MineViewModel) {
    val result: ApiResult<BooleanResult> =
        com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "whetherTheMedalCanBeActivated",
            CheckMedalActivatable(BaseRequestEmpty(), null)
        )
    if (result is ApiSuccess) {
        result.data.apply {
            viewModel.medalActivatable.postValue(success)
        }
    } else {
        ErrorLogger.logFailure(result, result, "whetherTheMedalCanBeActivated failed ", "MineViewModel")
    }
}
