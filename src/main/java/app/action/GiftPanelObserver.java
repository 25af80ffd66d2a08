/*
 * Observer callback for a gift panel view model. On each new value it has the view model rebuild
 * its gift index. Then, if a last-send time is pending, it sets that time as an Event on the
 * mediator live data and clears it, so each send time is delivered once. The type only picks
 * whether the incoming value is cast to a Map or a List; the value is not read beyond that cast.
 */
package app.action;

import androidx.lifecycle.MediatorLiveData;

import app.event.Event;

import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftPanelObserver implements Function1 {
    public final MediatorLiveData liveData;
    public final int type;


    public final RoomGiftPanelViewModel viewModel;

    public GiftPanelObserver(RoomGiftPanelViewModel roomGiftPanelViewModel, MediatorLiveData mediatorLiveData, int i10) {
        this.type = i10;
        this.viewModel = roomGiftPanelViewModel;
        this.liveData = mediatorLiveData;
    }

    public final Object invoke(Object dataMap) {
        MediatorLiveData mediatorLiveData;
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if the value is not a Map.
                Map map = (Map) dataMap;
                RoomGiftPanelViewModel viewModel = this.viewModel;
                // Runs before the event is set, so any observer reacting to the event sees the
                // rebuilt index.
                viewModel.rebuildGiftIndex();
                Number number = viewModel.lastSendTime;
                if (number != null) {
                    long longValue = number.longValue();
                    Event event = new Event(longValue);
                    mediatorLiveData = this.liveData;
                    // LiveData.setValue has to be called on the main thread.
                    mediatorLiveData.setValue(event);
                    // Clearing the time means a later value with no new send sets no event.
                    viewModel.lastSendTime = null;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same steps as the Map branch, but the incoming value must be a List.
                List list = (List) dataMap;
                RoomGiftPanelViewModel viewModel = this.viewModel;
                viewModel.rebuildGiftIndex();
                Number number = viewModel.lastSendTime;
                if (number != null) {
                    long longValue = number.longValue();
                    Event event = new Event(longValue);
                    mediatorLiveData = this.liveData;
                    mediatorLiveData.setValue(event);
                    viewModel.lastSendTime = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
