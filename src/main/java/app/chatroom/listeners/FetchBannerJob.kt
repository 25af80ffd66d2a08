/*
 * Requests the banner list with a BannerReq of 8 and the current user environment. On success it
 * posts the returned banners to the view model's messageLive.
 */
package app.chatroom.listeners

import app.banner3.getBannerList
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess

class FetchBannerJob(private val viewModel: ChatRoomBaseViewModel) {
    suspend operator fun invoke() {
        val req = BannerReq(8)
        val baseRequest = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getBannerList", { getBannerList(baseRequest) })
        if (result is ApiSuccess) {
            val banners = (result.data as BannerResult).banners
            // postValue passes the list to observers on the main thread, so this may run off the
            // main thread.
            viewModel.messageLive.postValue(banners)
            LogUtil.debug("ChatRoomBaseViewModel", "fetchBannerInfo success " + result)
        } else {
            // On failure messageLive keeps its previous value.
            androidx.privacysandbox.ads.adservices.java.internal.a_2.l(result, "fetchBannerInfo failed ", "ChatRoomBaseViewModel")
        }
    }
}
