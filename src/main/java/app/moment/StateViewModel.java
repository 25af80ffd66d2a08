/*
 * Holds one MutableLiveData under two fields, mutableState and state, that point to the same
 * instance.
 */
package app.moment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData mutableState;

    public final MutableLiveData state;

    public StateViewModel() {
        MutableLiveData liveData = new MutableLiveData<>();
        this.mutableState = liveData;
        this.state = liveData;
    }
}
