/*
 * Sends a share-region-activity request and logs success. The four arguments go, in order, into a
 * ShareRegionActivityReq inside a BaseRequest. The call runs through b_2.o with Dispatchers.IO,
 * and its result is returned unchanged.
 */
package app.roomevent.request

import com.facebook.imagepipeline.nativecode.b_2

import app.ui.dispatch3.AnalyticsEvent
import app.net.error.ApiSuccess
import com.telvilia.chatroom.roomevent.proto.ShareRegionActivityReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

object RoomEventShareApi {
    suspend fun shareRegionActivity(
        roomId: String?,
        regionCode: String?,
        user: List<Long>?,
        mute: Boolean,
    ) = BaseRequest(
        ShareRegionActivityReq(
            roomId,
            regionCode,
            user,
            mute,
        )
    ).let { request ->
        b_2.o(Dispatchers.IO, "shareRegionActivity") {
            ShareRegionActivityAction(request).invoke()
        }
    }.also { result ->
        if (result is ApiSuccess<*>) {
            AnalyticsEvent("r_region_activity_share_suc", 7).apply {
                // The code falls back from roomId to regionCode, then to an empty string; for
                // example, a null roomId with regionCode "DE" reports "DE".
                putString("code", roomId ?: regionCode ?: "")
            }.report()
        }
    }
}
