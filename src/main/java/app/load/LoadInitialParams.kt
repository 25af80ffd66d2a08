package app.load

import android.content.Context
import android.content.Intent
import com.telvilia.selmeria.module.game.room.GameRoomActivity

/**
 * Opens the game room a match placed the user in.
 */
object LoadInitialParams {
    /**
     * With [matched] set and the game room screen already open, that screen joins [roomId];
     * otherwise the screen is started for the room.
     */
    @JvmStatic
    fun openGameRoom(context: Context, roomId: String, matched: Boolean) {
        val joinCallback = GameRoomActivity.matchedJoinRoomCallback
        if (matched && joinCallback != null) {
            joinCallback(roomId)
            return
        }
        val intent = Intent(context, GameRoomActivity::class.java)
        intent.putExtra("roomId", roomId)
        context.startActivity(intent)
    }
}
