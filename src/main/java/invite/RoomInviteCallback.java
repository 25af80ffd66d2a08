package invite;

import com.telvilia.selmeria.module.room.component.member.invite.InvitableRoomUserListFragment;

/**
 * Callback for the invitable room user list; it only holds the task screen passed in and adds no
 * behavior here.
 */
public final class RoomInviteCallback implements InvitableRoomUserListFragment.OnCallbackListener {
    public RoomInviteCallback(RoomMemberTaskFragment coupleApplyAction) {
        this.coupleRelation = coupleApplyAction;
    }

    public final RoomMemberTaskFragment coupleRelation;
}
