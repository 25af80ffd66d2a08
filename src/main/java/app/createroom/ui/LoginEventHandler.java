/*
 * Login listener that, when the session expires, resets one of three kinds of state chosen by
 * kind: the create-room screen's room data, an ObvaNiaCenter event queue, or a ThemeViewModel's
 * live data. kind and target are fixed at construction, so one instance serves a single target.
 */
package app.createroom.ui;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.callback.RoomCallbackTask;
import app.obvania.ObvaNiaCenter;
import app.norsatia.ThemeViewModel;

import com.telvilia.appbase.repository.login.LoginEventListener;

import java.util.LinkedList;

public final class LoginEventHandler implements LoginEventListener {
    public final int kind;
    public final Object target;

    public LoginEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onRoomLogin(long j) {
    }

    private final void onAnimLogin(long j) {
    }

    private final void onThemeLogin(long j) {
    }

    private final void onRoomLogout(long j) {
    }

    private final void onAnimLogout(long j) {
    }

    private final void onThemeLogout(long j) {
    }

    @Override // com.telvilia.appbase.repository.login.LoginEventListener
    public final void onLogin(long j) {
        int i = this.kind;
    }

    @Override // com.telvilia.appbase.repository.login.LoginEventListener
    public final void onLogout(long j) {
        int i = this.kind;
    }

    @Override // com.telvilia.appbase.repository.login.LoginEventListener
    public final void onSessionExpired() {
        // Kind 0 expects a HomeCreateRoomViewModel target, 1 a ObvaNiaCenter, and any other
        // value a ThemeViewModel; a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                // The null reaches observers later on the main thread through postValue, while the
                // room id on the target is cleared at once.
                HomeCreateRoomViewModel.Companion.getRoomInfoLiveData().postValue(null);
                ((HomeCreateRoomViewModel) this.target).setMyRoomId(null);
                return;
            case 1:
                {
                    // Empties the queued entries and marks the queue inactive; extra must hold a
                    // LinkedList or the cast fails.
                    RoomCallbackTask queue = ((ObvaNiaCenter) this.target).getEventQueue();
                    ((LinkedList) queue.extra).clear();
                    queue.active = false;
                    return;
                }
            default:
                {
                    ThemeViewModel viewModel = (ThemeViewModel) this.target;
                    // New live data objects replace the old ones, so observers still attached to
                    // the old objects get no further updates and must observe the new instances.
                    viewModel.setNorsaTia(new MutableLiveData<>());
                    viewModel.setNewUserInvitedReward(new MutableLiveData<>());
                    viewModel.setReturnUser(new MutableLiveData<>());
                    return;
                }
        }
    }
}
