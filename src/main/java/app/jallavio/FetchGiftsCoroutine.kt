/*
 * Calls getFingerGuessingGameConfig through b_2.o with Dispatchers.IO and passes the returned gift
 * list to the view model's giftsLiveData; any result other than ApiSuccess is logged and nothing
 * is posted.
 */
package app.jallavio

import app.ixtatix.getFingerGuessingGameConfig
import logging.ErrorLogger
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

suspend fun fetchGifts(viewModel: FingerGuessingViewModel) {
    val request = BaseRequestEmpty()
    when (val result = b_2.o(
        Dispatchers.IO,
        "getFingerGuessingGameConfig"
    ) { getFingerGuessingGameConfig(request) }) {
        is ApiSuccess -> {
            val gifts = result.data.fingerGuessingGameGifts
            // A null or empty list is dropped, so observers keep whatever gifts they last
            // received.
            if (!gifts.isNullOrEmpty()) {
                viewModel.giftsLiveData.postValue(gifts)
            }
        }

        else -> {
            ErrorLogger.logFailure(result, result, "fetchGiftInfo failed: ", "JallaVioViewModel")
        }
    }
}
