package relationcallback

import app.room.binding.RoomHeaderInfoBinding
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * The result of following the room owner from the room header ([header]): told true once followed.
 * The header's follow views update from the relation result the header observes; a success is
 * also confirmed with a toast.
 */
class FollowCallback(private val kind: Int, private val header: RoomHeaderInfoBinding) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (result == true) {
            AppUtils.postShortToastRes(R.string.app_follow_success)
        }
        return Unit
    }
}
