/*
 * A ViewModel holding one LiveData under two names, plus a status byte and a title.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData stateData = new MutableLiveData();
    public final MutableLiveData liveData = stateData;
    public byte status;
    public String title;
}
