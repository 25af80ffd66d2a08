package report

import app.log.LogUtil
import app.room.behavior.ReportInRoomBehaviorAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * Reports [RoomBehaviorType] changes of the current room. Nothing is sent while there is no room id;
 * the report runs on IO in GlobalScope, so it outlives the screen that started it.
 */
object ReportInRoomBehaviorHelper {

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    @JvmOverloads
    fun report(type: RoomBehaviorType, webGameType: Int = 0) {
        LogUtil.info("ReportInRoomBehaviorHelper", "type ${type.type} status ${type.status}")
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        GlobalScope.launch(Dispatchers.IO, block = ReportInRoomBehaviorAction(type, roomId, webGameType))
    }
}

/** Sends one report of [type] with its current status for [roomId]. */
suspend fun reportInRoomBehavior(type: RoomBehaviorType, roomId: String, webGameType: Int = 0) {
    ReportInRoomBehaviorAction(type, roomId, webGameType)()
}
