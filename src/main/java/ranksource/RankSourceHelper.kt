package ranksource

import analytics.Analytics
import androidx.core.os.bundleOf

/**
 * The room-entry source and click report of a ranking row, by the ranking's target type
 * (1 room consumption, 2 room charm, 3 gifts).
 */
object RankSourceHelper {
    /** The entry source a ranking row passes when it opens a live room. */
    @JvmStatic
    fun getSource(targetType: Byte?): String =
        when (targetType?.toInt()) {
            1 -> "rank_room_consume"
            2 -> "rank_room_charm"
            3 -> "rank_gift"
            else -> "ranking"
        }

    /** Logs a tap on a ranking row: its ranking type and whether its room was live. */
    @JvmStatic
    fun reportRoomClick(targetType: Byte?, live: Boolean) {
        Analytics.logEvent(
            "rank_room_click",
            bundleOf("type" to (targetType ?: 0).toString(), "live" to if (live) "1" else "0"),
        )
    }
}
