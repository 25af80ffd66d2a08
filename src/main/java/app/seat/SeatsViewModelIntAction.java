/*
 * Kotlin Function1 callback on a SeatsViewModel. actionType 0 reruns seat model initialization
 * only while a mic permission request is pending; any other value posts the current seat list to
 * seatListData.
 */
package app.seat;

import app.event.Event;
import app.log.LogUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeatsViewModelIntAction implements Function1<Integer, Unit> {
  public final int actionType;
  public final SeatsViewModel viewModel;

  public SeatsViewModelIntAction(SeatsViewModel viewModel, int actionType) {
    this.actionType = actionType;
    this.viewModel = viewModel;
  }


  @Override
  public final Unit invoke(Integer p1) {
    int actionType = this.actionType;
    Integer result = p1;
    switch (actionType) {
      case 0: {
        // Only forces a null check: a null argument throws NullPointerException here, and its
        // value is otherwise unused.
        result.getClass();
        if (this.viewModel.micPermissionPending) {
          LogUtil.info("SeatsViewModel", "onPermissionGranted. go checkAndInitSeatsModel.");
          this.viewModel.checkAndInitSeatsModel();
        }
        return Unit.INSTANCE;
      }
      default: {
        // Unboxing has the same effect and throws on null; the integer itself is ignored.
        result.intValue();
        this.viewModel.seatListData.postValue(viewModel.getSeatList());
        return Unit.INSTANCE;
      }
    }
  }
}
