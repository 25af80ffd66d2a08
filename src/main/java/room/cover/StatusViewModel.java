/*
 * Holds a room's status and message as LiveData, each also exposed through a second field naming
 * the same object, plus plain fields message, roomId and loading that nothing here updates.
 */
package room.cover;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData mutableStatus;
    public final MutableLiveData status;

    public String message;
    public final MutableLiveData mutableMessage;
    public final MutableLiveData messageLive;

    public String roomId;
    public boolean loading;

    public StatusViewModel() {
        mutableStatus = new MutableLiveData();
        status = mutableStatus;
        mutableMessage = new MutableLiveData();
        messageLive = mutableMessage;
    }
}
