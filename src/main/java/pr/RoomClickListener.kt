package pr

import android.view.View
import app.navigation.RoomNavigator
import com.telvilia.appbase.repository.rank.proto.RankRoomInfo

/**
 * The tap on a live room of a ranking header ([kind] 21): enters the room.
 */
class RoomClickListener(private val widget: View, private val kind: Int, private val room: RankRoomInfo) :
    View.OnClickListener {
    override fun onClick(v: View) {
        RoomNavigator.enterRoom(widget.context, room.roomId)
    }
}
