/*
 * ViewModel that exposes room status, messages and events as LiveData and starts loading and
 * invite work in its viewModelScope. refresh runs InvitableUsersLoader and invite runs
 * InviteJoinRoomMemberAction, each launched on the main dispatcher with this ViewModel as the
 * target of its results.
 */
package chatroom.invite2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class RoomStatusViewModel extends ViewModel {
    public final MutableLiveData mutableState = new MutableLiveData<>();
    /**
     * state is the same object as mutableState, not a read-only copy, so observers of either see
     * every value posted; message and event pair up the same way.
     */
    public final MutableLiveData state = this.mutableState;
    public final MutableLiveData mutableMessage = new MutableLiveData<>();
    public final MutableLiveData message = this.mutableMessage;
    public final MutableLiveData mutableEvent = new MutableLiveData<>();
    public final MutableLiveData event = this.mutableEvent;

    public final void refresh() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared, so a load in
        // progress does not outlive its screen.
        CoroutineLauncher.launch(
            ViewModelKt.getViewModelScope(this),
            Dispatchers.getMain(),
            null,
            new InvitableUsersLoader(this),
            2);
    }

    /**
     * Invites one user to the current room; the outcome arrives through event.
     */
    public final void invite(long userId) {
        // Each call starts its own coroutine, so two quick calls for the same userId run two
        // invite actions.
        CoroutineLauncher.launch(
            ViewModelKt.getViewModelScope(this),
            Dispatchers.getMain(),
            null,
            new InviteJoinRoomMemberAction(userId, this),
            2);
    }
}
