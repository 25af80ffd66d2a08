/*
 * Requests the customized-period count with an empty request body on the IO dispatcher and sorts
 * the outcome by type. On success the data is posted to the gift panel view model's
 * customizedPeriodLiveData. A Failure is shown as a toast and logged, and any other result goes to
 * ErrorLogger.
 */
package app.action

import app.gift.customizedPeriodCount
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util4.ErrorHandler
import app.log.LogUtil

import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import com.telvilia.net.request.entity.BaseRequestEmpty

import kotlinx.coroutines.Dispatchers

private const val TAG = "RoomGiftGridViewModel"

suspend fun fetchCustomizedPeriod(viewModel: RoomGiftPanelViewModel) {
    // The call gets Dispatchers.IO, a label and the request as a lambda, and its result is matched
    // by type below.
    when (val result = b_2.o(
        Dispatchers.IO,
        "getCustomizedPeriodCount",
        { customizedPeriodCount(BaseRequestEmpty()) }
    )) {
        is ApiSuccess -> {
            i_2.p(result, "fetchCustomizePeriodInfo success: ", TAG)
            val data = result.data
            // postValue lets a background thread make this update, and observers receive it on the
            // main thread.
            viewModel.customizedPeriodLiveData.postValue(data)
        }
        is Failure -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError(TAG, "fetchCustomizePeriodInfo failed: $result")
        }
        else -> {
            // This branch is reached only by results that are neither ApiSuccess nor Failure, and
            // the same result is passed as both arguments.
            ErrorLogger.logFailure(result, result, "fetchCustomizePeriodInfo failed: ", TAG)
        }
    }
}
