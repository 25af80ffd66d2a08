package com.telvilia.selmeria.module.room.component.treasurebox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient

class TreasureBoxViewModel: ViewModel() {

  // 房间信息
  var roomId: String? = null

  val boxInfoLive: MutableLiveData<RoomTreasureBoxToClient?> = MutableLiveData()
  val boxInfo: LiveData<RoomTreasureBoxToClient?> = boxInfoLive

  /** The room's list of treasure boxes, as last fetched. */
  val mutableTreasureBoxList: MutableLiveData<RoomTreasureBoxListResult?> = MutableLiveData()
  val treasureBoxList: LiveData<RoomTreasureBoxListResult?> = mutableTreasureBoxList
  /**
   * Kept apart from boxInfo so countdown ticks do not redraw the entry.
   */
  val countdownLive: MutableLiveData<Any> = MutableLiveData()
  val countdown: LiveData<Any> = countdownLive

  var switchRequest: TreasureBoxPresenter.RoomSwitchRequest? = null

  /** Told of the box countdown; the room screen clears it when destroyed. */
  var listener: OnBoxCountdownListener? = null

  interface OnBoxCountdownListener {

  }
}
