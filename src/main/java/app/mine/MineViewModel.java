package app.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Each LiveData is kept in two fields that point to the same instance. Only flag has a value
 * before anything is posted.
 */
public final class MineViewModel extends ViewModel {
    public final MutableLiveData data;
    public final MutableLiveData dataLiveData;
    public final MutableLiveData state;
    public final MutableLiveData stateLiveData;
    public final MutableLiveData flag;
    public final MutableLiveData flagLiveData;
    public final MutableLiveData info;
    public final MutableLiveData infoLiveData;
    public final MutableLiveData event;
    public final MutableLiveData eventLiveData;
    public final MutableLiveData errorState;
    public final MutableLiveData errorStateLiveData;
    public long lastShownId;

    public MineViewModel() {
        this.data = new MutableLiveData<>();
        this.dataLiveData = this.data;
        this.state = new MutableLiveData<>();
        this.stateLiveData = this.state;
        // flag starts at FALSE, so a new observer gets a value at once. The other fields start
        // empty.
        this.flag = new MutableLiveData<>(Boolean.FALSE);
        this.flagLiveData = this.flag;
        this.info = new MutableLiveData<>();
        this.infoLiveData = this.info;
        this.event = new MutableLiveData<>();
        this.eventLiveData = this.event;
        this.errorState = new MutableLiveData<>();
        this.errorStateLiveData = this.errorState;
        this.lastShownId = -1L;
    }

}
