package app.treasurebox2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxRewardItem
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient

/**
 * The reward pool of one treasure box level, filled by [TreasureBoxLoader]: the key prize shown
 * large, the other prizes, and the current box whose progress the list screen shows.
 */
class TreasureBoxViewModel2 : ViewModel() {

    /** The room whose box is loaded; set by the screen before loading. */
    var roomId: String? = null

    val keyPrizeData = MutableLiveData<RoomTreasureBoxRewardItem>()
    val keyPrizeItem: LiveData<RoomTreasureBoxRewardItem> = keyPrizeData

    val mutableListData = MutableLiveData<List<RoomTreasureBoxRewardItem>>()
    val listData: LiveData<List<RoomTreasureBoxRewardItem>> = mutableListData

    val summaryData = MutableLiveData<RoomTreasureBoxToClient?>()
    val progressData: LiveData<RoomTreasureBoxToClient?> = summaryData
}
