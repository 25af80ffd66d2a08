package app.roomevent

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.banner3.BannerListContinuation
import app.net.error.ApiSuccess
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class RoomEventLoadCoroutine(private val viewModel: RoomEventViewModel) {
    suspend fun load() {
        val req =
            BaseRequest(BannerReq(16), userEnv = UserEnvProvider.getUserEnv())
        // The request runs on the IO dispatcher.
        val result =
            b_2.o(Dispatchers.IO, "getBannerList", BannerListContinuation(req, null))
        if (result is ApiSuccess<*>) {
            // postValue lets the banner result be delivered from off the main thread.
            viewModel.errorState.postValue(result.data as BannerResult)
            LogUtil.debug("ChatRoomBaseViewModel", "fetchBannerInfo success $result")
        } else {
            // Failure only logs; nothing is posted, so observers keep their last value.
            a_2.l(result, "fetchBannerInfo failed ", "ChatRoomBaseViewModel")
            return
        }
    }
}
