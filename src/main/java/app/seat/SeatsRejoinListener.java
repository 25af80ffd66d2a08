/*
 * Handles the result of a room rejoin for a SeatsFragment. It first marks the rejoin listener as
 * no longer registered, then decides whether to retake the seat cached in lastSeatIndex.
 */
package app.seat;

import com.telvilia.chatroom.manager.controller.enter.RejoinRoomListener;
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment;

import app.log.LogUtil;

public final class SeatsRejoinListener implements RejoinRoomListener {
  public final SeatsFragment fragment;

  public SeatsRejoinListener(SeatsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRejoinResult(long interval, boolean isSuccess) {
    SeatsFragment fragment = this.fragment;
    fragment.isRejoinRegistered = false;
    if (!isSuccess) {
        fragment.lastSeatIndex = null;
    } else {
      // Only an interval under 120_000 retakes the cached seat. For interval 90_000 and
      // lastSeatIndex 3, pending init is set and handleUpSeat(3) runs; at 120_000 or more the
      // cache is left as it was.
      if (interval < 120_000L) {
        Number lastIdx = fragment.lastSeatIndex;
        if (lastIdx != null) {
          int seatIdx = lastIdx.intValue();
          LogUtil.info("SeatsFragment", "rejoin take seat by cache seatIndex:" + seatIdx + " interval:" + interval);
          fragment.getSeatsViewModel().setPendingInit(true);
          fragment.handleUpSeat(seatIdx);
          fragment.lastSeatIndex = null;
        }
      }
    }
  }
}
