/*
 * Applies treasure box data from the view model to the fragment: a list result refreshes the pager
 * adapter, and the current box selects its page.
 */
package app.treasurebox

import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient

/** [0] = treasure box list result, [1] = current treasure box */
internal class TreasureBoxUpdater(
    private val fragment: TreasureBoxFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as RoomTreasureBoxListResult?
                if (result?.roomTreasureBoxDefs != null) {
                    val roomTreasureBoxToClient = result.roomTreasureBoxToClient
                    if (roomTreasureBoxToClient != null) {
                        val byLevelAdapter = fragment.byLevelAdapter
                        byLevelAdapter.boxDefList = result.roomTreasureBoxDefs!!
                        // A null level throws here.
                        byLevelAdapter.levelThreshold = roomTreasureBoxToClient.level!!
                        byLevelAdapter.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                val roomTreasureBoxData = p1 as RoomTreasureBoxToClient?
                if (roomTreasureBoxData != null && roomTreasureBoxData.level > 0) {
                    val level = roomTreasureBoxData.level
                    fragment.binding?.viewPager?.setCurrentItem(level - 1)
                }
            }
        }
    }
}
