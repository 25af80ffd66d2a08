package chatroom.invite2;

import Sj.B_2;
import Sj.I_2;

import Xj.l;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

/**
 * Exposes state, message and event as aliases of the mutable LiveData fields, not as separate
 * copies.
 */
public final class RoomStatusViewModel extends ViewModel {
    public final MutableLiveData mutableState = new MutableLiveData<>();
    public final MutableLiveData state = this.mutableState;
    public final MutableLiveData mutableMessage = new MutableLiveData<>();
    public final MutableLiveData message = this.mutableMessage;
    public final MutableLiveData mutableEvent = new MutableLiveData<>();
    public final MutableLiveData event = this.mutableEvent;

    public final void refresh() {
        Zj.e_2 defaultDispatcher = I_2.a;
        // Launches InvitableUsersLoader in the ViewModel scope, so it is cancelled when the
        // ViewModel is cleared.
        B_2.j(
            ViewModelKt.getViewModelScope(this),
            l.a,
            null,
            new InvitableUsersLoader(this, null),
            2);
    }
}
