/*
 * Shares a room's region activity with one target user through
 * RoomEventShareApi.shareRegionActivity. The result then chooses a toast: the success string on
 * ApiSuccess, or the share_failed text filled with the failure message on Failure.
 */
package app.norrelor

import com.telvilia.vgo.R
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.roomevent.request.RoomEventShareApi
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2

class ShareRegionTask constructor(
    private val roomId: String,
    private val shareCode: String,
    private val targetUserId: Long,
) {

    /**
     * The single target is sent as a one-element list together with a false flag. A result that is
     * neither ApiSuccess nor Failure goes to i_2.o with a fixed message and tag instead of a
     * toast.
     */
    suspend fun share() {
        when (val result = RoomEventShareApi.shareRegionActivity(
            roomId, shareCode, listOf(targetUserId), false
        )) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string.share_success)
            }
            is Failure -> {
                val format = i_2.j(R.string.share_failed, "getString(...)")
                AppUtils.postShortToast(i_2.t(arrayOf<Any?>(result.message()), 1, format, "format(...)"))
            }
            else -> {
                i_2.o(result, result, "shareRegionActivity failed. ", "NorreLorToFriendViewModel")
            }
        }
    }
}
