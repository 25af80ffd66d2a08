/*
 * Kotlin Function0 callback on a SeatsViewModel. actionType 0 posts the current seat list to
 * seatListData, and any other value runs checkAndInitSeatsModel.
 */
package app.seat;

import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeatsViewModelTask implements Function0<Unit> {
  public final int actionType;
  public final SeatsViewModel viewModel;

  public SeatsViewModelTask(SeatsViewModel viewModel, int actionType) {
    this.actionType = actionType;
    this.viewModel = viewModel;
  }

  @Override
  public final Unit invoke() { switch (actionType) {
      case 0: {
        // postValue hands the list over to the main thread, so this may run from any thread.
        viewModel.seatListData.postValue(viewModel.getSeatList());
        return Unit.INSTANCE;
      }
      default: {
        viewModel.checkAndInitSeatsModel();
        return Unit.INSTANCE;
      }
    } }
}
