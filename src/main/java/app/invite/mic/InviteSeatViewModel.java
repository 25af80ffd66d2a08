package app.invite.mic;

import app.adapter.SwitchedFunction2;

import androidx.lifecycle.ViewModel;

import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent;

/**
 * Plain state holder for a seat invite; checked starts false and both references start null.
 */
public final class InviteSeatViewModel extends ViewModel {

    public SwitchedFunction2 onAccept;
    public InviteUserOnSeatEvent inviteEvent;
    public boolean checked;

}
