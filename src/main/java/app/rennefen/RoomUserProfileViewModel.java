/*
 * Holds a room user's profile state as LiveData: the RoomUser, label list, follow relation and a
 * message, each exposed under several names that refer to one object. loadRoomUser launches a
 * fetch task in viewModelScope. setIsAdmin and setRemoveMember change the current RoomUser in
 * place and post it again. Each seat method wraps a job in SeatJobTask and launches it in the same
 * scope.
 */
package app.rennefen;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.MainDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import app.log.LogUtil;
import app.relation.UserRelationModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvilia.appbase.repository.user.proto.UserLabelInfo;
import com.telvilia.chatroom.repository.room.proto.RoomUser;
import com.telvilia.net.request.entity.INetEntity;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class RoomUserProfileViewModel extends ViewModel {

    /**
     * Starts with an explicit null, so getValue() is null until a user is posted, and the setters
     * below do nothing until then.
     */
    public final MutableLiveData<RoomUser> roomUserData = new MutableLiveData<>(null);

    /**
     * roomUser, user and userLiveData are all this same roomUserData object.
     */
    public final MutableLiveData<RoomUser> roomUser = this.roomUserData;
    public final MutableLiveData<RoomUser> user = this.roomUserData;
    public final MutableLiveData<RoomUser> userLiveData = this.roomUserData;

    /** The user's skill-mark labels (label types 1 and 3); role and roleLiveData are one object. */
    public final MutableLiveData<List<UserLabelInfo>> roleLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<UserLabelInfo>> role = this.roleLiveData;

    public final UserRelationModel relationModel = new UserRelationModel(1);

    /** Follows and unfollows the shown user: the relation model itself. */
    public final UserRelationModel followRepository = this.relationModel;

    public final MutableLiveData<INetEntity> relationState;

    /** The follow relation of the shown user, the same object as relationState. */
    public final MutableLiveData<INetEntity> repoLiveData;

    public final MutableLiveData<String> messageData;
    public final MutableLiveData<String> message;

    /**
     * Boxed Long, so it can hold null.
     */
    public Long userId;

    public String roomId;
    public Integer roleType;

    public boolean editable;

    public RoomUserProfileViewModel() {
        // relationState and repoLiveData take the relation model's own LiveData, so updates the
        // model posts reach observers here directly.
        MutableLiveData<INetEntity> liveData = this.relationModel.getRelationLiveData();
        this.relationState = liveData;
        this.repoLiveData = liveData;
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        this.messageData = mutableLiveData;
        this.message = mutableLiveData;
    }

    public final void loadRoomUser(long userId, String roomId, boolean refresh) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The task receives roomId, userId, the refresh flag and this view model. It runs on
        // MainDispatcher.dispatcher within viewModelScope, so clearing the view model cancels it.
        CoroutineLauncher.launch(viewModelScope, MainDispatcher.dispatcher, null, new LoadRoomUserTask(roomId, userId, refresh, this, null), 2);
    }

    public final void setIsAdmin(boolean roomAdmin, boolean roomSuperAdmin) {
        // The same RoomUser instance is changed and reposted, so observers receive an object they
        // may already hold, with new flags; postValue delivers it later on the main thread.
        RoomUser value = this.roomUserData.getValue();
        if (value != null) {
            LogUtil.info("RoomUserProfiler", "setIsAdmin, cur: roomAdmin " + value.getRoomAdmin() + " roomSuperAdmin " + value.getRoomSuperAdmin() + ", new: roomAdmin " + roomAdmin + " roomSuperAdmin " + roomSuperAdmin);
            value.setRoomAdmin(roomAdmin);
            value.setRoomSuperAdmin(roomSuperAdmin);
            this.roomUserData.postValue(value);
        }
    }

    public final void setRemoveMember() {
        RoomUser value = this.roomUserData.getValue();
        if (value != null) {
            LogUtil.info("RoomUserProfiler", "setRemoveMember, cur: roomAdmin " + value.getRoomAdmin() + " roomSuperAdmin " + value.getRoomSuperAdmin());
            // Removing a member clears the admin and super-admin flags together with membership.
            value.setRoomAdmin(false);
            value.setRoomSuperAdmin(false);
            value.setRoomMember(false);
            this.roomUserData.postValue(value);
        }
    }

    /** Invites the user [uid] onto a mic seat of the current room. */
    public final void inviteToMic(long uid) {
        // All three seat methods follow this pattern; only the invite job also receives this view
        // model.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SeatJobTask(new InviteUserOnSeatJob(uid, this)), 3);
    }

    /** Takes whoever sits on seat [seatIndex] off it. */
    public final void downSeat(int seatIndex) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SeatJobTask(new MakeSeatEmptyJob(seatIndex)), 3);
    }

    /** Blocks (mute true) or frees the voice of seat [seatIndex]. */
    public final void muteSeat(int seatIndex, boolean mute) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SeatJobTask(new SeatLockJob(seatIndex, mute)), 3);
    }
}
