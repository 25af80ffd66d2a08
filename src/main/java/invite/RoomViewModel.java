package invite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Room state holder; initialized is a plain field that nothing here sets or resets.
 */
public final class RoomViewModel extends ViewModel {
    public boolean initialized;

    /** The invite dialog's "do not remind me" choice, sent with a refusal. */
    public boolean checked;

    // each second field exposes the same instance as the one before it
    public final MutableLiveData seats = new MutableLiveData<>();
    public final MutableLiveData seatsLiveData = seats;

    public final MutableLiveData state = new MutableLiveData<>();
    public final MutableLiveData stateLiveData = state;

    /**
     * Starts at 0L, so observers get a zero value before any tick is posted.
     */
    public final MutableLiveData timer = new MutableLiveData<>(0L);
    public final MutableLiveData timerLiveData = timer;

    public final MutableLiveData kick = new MutableLiveData<>();
    public final MutableLiveData kickLiveData = kick;

    public final MutableLiveData mute = new MutableLiveData<>();
    public final MutableLiveData muteLiveData = mute;
}
