package explore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Each public LiveData field is the same object as its paired field, so posting to one is seen by
 * observers of the other.
 */
public final class StatusViewModel extends ViewModel {

    public final MutableLiveData primaryData = new MutableLiveData();

    public final MutableLiveData primaryLiveData;

    public final MutableLiveData secondaryData;

    public final MutableLiveData secondaryLiveData;

    public StatusViewModel() {
        MutableLiveData mutableLiveData = this.primaryData;
        this.primaryLiveData = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.secondaryData = mutableLiveData2;
        this.secondaryLiveData = mutableLiveData2;
    }
}
