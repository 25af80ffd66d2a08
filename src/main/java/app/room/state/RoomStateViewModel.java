package app.room.state;

import app.livedata.SwitchMapFunction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * state and stateSource are the same object.
 */
public final class RoomStateViewModel extends ViewModel {
    public final MutableLiveData stateSource = new MutableLiveData<>();
    public final MutableLiveData state = stateSource;
    public final MutableLiveData<Integer> trigger = new MutableLiveData<>();
    /**
     * All four switchMaps follow the same trigger, so one trigger value refreshes every derived
     * state at once; the number picks the mapping.
     */
    public final LiveData<Integer> titleState = Transformations.switchMap(trigger, new SwitchMapFunction(9));
    public final LiveData<Integer> detailState = Transformations.switchMap(trigger, new SwitchMapFunction(10));
    public final LiveData<Integer> numberState;

    public RoomStateViewModel() {
        // The result of this switchMap is discarded and never observed.
        Transformations.switchMap(trigger, new SwitchMapFunction(11));
        numberState = Transformations.switchMap(trigger, new SwitchMapFunction(12));
    }
}
