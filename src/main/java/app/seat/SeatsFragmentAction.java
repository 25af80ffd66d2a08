/*
 * Kotlin Function0 callback that runs one action on a SeatsFragment, chosen by actionType. 0
 * clears the pending seat index, 1 joins an empty seat, 2 drops the cached upSeatIndex, and any
 * other value completes a waiting seat request.
 */
package app.seat;

import com.telvilia.selmeria.module.room.component.seats.SeatsFragment;

import app.log.LogUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeatsFragmentAction implements Function0{
  public final int actionType;
  public final SeatsFragment fragment;

  public SeatsFragmentAction(SeatsFragment fragment, int actionType) {
    this.actionType = actionType;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() { switch (actionType) {
      case 0: {
        this.fragment.setPendingSeatIndex(null);
        return Unit.INSTANCE;
      }
      case 1: {
        this.fragment.autoJoinEmptySeat();
        return Unit.INSTANCE;
      }
      case 2: {
        this.fragment.upSeatIndex = null;
        return Unit.INSTANCE;
      }
      // Sends the seat action for the cached upSeatIndex and then clears it, so the same request
      // is not sent twice. With no cached index it only logs an error.
      default: {
        SeatsFragment fragment = this.fragment;
        Number upSeatCache = fragment.upSeatIndex;
        if (upSeatCache == null) {
                LogUtil.logError("SeatsFragment", "waitingToUpSeat is null when gained permission");
              } else {
                int it = upSeatCache.intValue();
                fragment.getSeatsViewModel().sendSeatAction(it);
                fragment.upSeatIndex = null;
              }

        return Unit.INSTANCE;
      }
    } }
}
