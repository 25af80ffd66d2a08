/*
 * Loads the game center banners into the view model's pageState. The class is itself a suspend
 * function of a CoroutineScope, so it can be passed where such a lambda is expected, and that
 * entry and the no-argument invoke both run one request on Dispatchers.IO. Success posts the
 * BannerResult banners, a Failure is toasted and logged, and any other result goes to ErrorLogger.
 */
package app.gamecenter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.util4.ErrorHandler
import app.log.LogUtil
import app.banner3.getBannerList
import app.net.error.ApiSuccess
import app.net.error.Failure
import logging.ErrorLogger

import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider

import kotlinx.coroutines.Dispatchers

class FetchGameBanners(val viewModel: PageViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: PageViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope argument is ignored; the work runs in whatever scope calls this.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        // The user environment is read fresh on each call, so every load uses the current one.
        val request = BaseRequest(BannerReq(256), userEnv = UserEnvProvider.getUserEnv())
        when (val result = b_2.o(Dispatchers.IO, "getBannerList") { getBannerList(request) }) {
            is ApiSuccess -> {
                i_2.p(result, "fetchGameBanner success: ", "GameCenterViewModel")
                // Only success posts new banners; on failure the page keeps its last banners.
                viewModel.pageState.postValue((result.data as BannerResult).banners)
            }

            is Failure -> {
                ErrorHandler.toastResult(result)
                LogUtil.error("GameCenterViewModel", "fetchGameBanner failed: $result")
            }

            else -> ErrorLogger.logFailure(result, result, "fetchGameBanner failed: ", "GameCenterViewModel")
        }
    }
}
