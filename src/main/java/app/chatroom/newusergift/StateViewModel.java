/*
 * Holds three LiveData values. Each pair of fields, such as firstState and firstStateView, refers
 * to one MutableLiveData, so a value set through either field reaches the observers of both. Each
 * instance starts with no value, so observers get nothing until the first value is set.
 */
package app.chatroom.newusergift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData firstState;
    public final MutableLiveData firstStateView;
    public final MutableLiveData secondState;
    public final MutableLiveData secondStateView;
    public final MutableLiveData thirdState;
    public final MutableLiveData thirdStateView;



    public StateViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.firstState = mutableLiveData;
        this.firstStateView = mutableLiveData;
        MutableLiveData secondMutableLiveData = new MutableLiveData();
        this.secondState = secondMutableLiveData;
        this.secondStateView = secondMutableLiveData;
        MutableLiveData thirdMutableLiveData = new MutableLiveData();
        this.thirdState = thirdMutableLiveData;
        this.thirdStateView = thirdMutableLiveData;
    }
}
