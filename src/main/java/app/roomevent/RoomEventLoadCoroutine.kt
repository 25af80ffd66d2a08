/*
 * Loads the room-event banners. It builds a BannerReq(16) request with the current user
 * environment and runs getBannerList through b_2.o on Dispatchers.IO. On success it posts the
 * BannerResult to the view model's mutableResult; any other result is only logged, so the previous
 * value stays in place.
 */
package app.roomevent

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.banner3.getBannerList
import app.net.error.ApiSuccess
import app.log.LogUtil
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class RoomEventLoadCoroutine(private val viewModel: RoomEventViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: RoomEventViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope argument is ignored; invoking the object just runs load, which lets it be passed
     * where a suspend block is expected.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        load()
    }

    suspend fun load() {
        val req =
            BaseRequest(BannerReq(16), userEnv = UserEnvProvider.getUserEnv())
        val result =
            b_2.o(Dispatchers.IO, "getBannerList") { getBannerList(req) }
        // Only an ApiSuccess counts as success, and its data is cast to BannerResult, so a payload
        // of another type would throw here.
        if (result is ApiSuccess<*>) {
            viewModel.mutableResult.postValue(result.data as BannerResult)
            LogUtil.debug("ChatRoomBaseViewModel", "fetchBannerInfo success $result")
        } else {
            ErrorLogger.logFailure(result, result, "fetchBannerInfo failed ", "ChatRoomBaseViewModel")
            return
        }
    }
}
