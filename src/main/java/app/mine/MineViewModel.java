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
    /** The current user's info, refreshed when the page loads. */
    public final MutableLiveData userInfoLiveData = new MutableLiveData<>();
    /** The current user's profile summary. */
    public final MutableLiveData userProfileLiveData = new MutableLiveData<>();
    /** Id of the newest system prop, for the store's new-item badge. */
    public final MutableLiveData latestPropId = new MutableLiveData<>();
    /** Whether the user has a medal that can be activated. */
    public final MutableLiveData medalActivatable = new MutableLiveData<>();
    /** Stages of the profile-completion task. */
    public final MutableLiveData profileTaskStages = new MutableLiveData<>();
    /** Fires once when a new user's profile is far from complete. */
    public final MutableLiveData profileCompletionEvent = new MutableLiveData<>();
    /** The user's family, or -1 without one. */
    public long familyId = -1L;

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
