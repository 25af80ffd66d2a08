package app.roomjoin;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser;
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUserRoomEvent;
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener;

import java.util.Iterator;
import java.util.List;

import app.chatroom.listeners.BaseViewModel;
import app.event.Event;
import app.log.LogUtil;
import app.login.LocalUserRepository;
import chatroom.message.ChatRoomMessageCenter;
import chatroom.state.RoomState;

public final class MemberJoinViewModel extends BaseViewModel implements RoomNotifyMsgListener {
    public final MutableLiveData mutableUserEvents;

    public final MutableLiveData userEvents;

    public MemberJoinViewModel() {
        this.mutableUserEvents = new MutableLiveData();
        this.userEvents = this.mutableUserEvents;
        // Registers for message type 3 at construction; onCleared removes the same registration so
        // the registry stops calling this instance.
        ChatRoomMessageCenter.registry.addTypeNotifyListener(3, this);
    }

    @Override
    public final void onReceiveMsg(int msgType, String groupId, String content) {
        // Null content is ignored with no log.
        if(content!=null) {
            // Any failure below, such as bad JSON or a null event from empty content, is caught
            // and logged, never rethrown.
            try{
                Gson gson = new Gson();
                ChangedUserRoomEvent event = gson.fromJson(content,ChangedUserRoomEvent.class);
                RoomState roomcontext = this.roomContext;
                String roomId = null;
                // A message for another room, or any message while roomContext is null, is only
                // logged. A null groupId throws here and lands in the catch.
                if(groupId.equals(roomcontext!=null?roomcontext.getRoomId():null)){
                    // false makes postChangedUsers drop events about the current user.
                    postChangedUsers(event.getChangedUsers(),false);
                    LogUtil.debug("MemberJoinViewModel","onReceiveMsg groupId:"+groupId+", notify:" + event);
                    
                } else {
                    roomcontext = this.roomContext;
                    StringBuilder sb = new StringBuilder("onReceiveMsg groupId is not match cur roomId, groupId:");
                    sb.append(groupId);
                    sb.append(", curRoomId:");
                    if(roomcontext!=null){
                        roomId = roomcontext.getRoomId();
                    }
                    sb.append(roomId);
                    LogUtil.logError("MemberJoinViewModel",sb.toString());
                }
                
            } catch(Exception e) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t("onReceiveMsg exception:",e.getMessage(),"MemberJoinViewModel");

            }
        }
    }

    public final void postChangedUsers(List list, boolean includeCurrent) {
        Iterator<ChangedUser> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ChangedUser changedUser = iterator.next();
            // Only event type 1 is posted; other types are skipped.
            if (changedUser.getEventType() == 1) {
                if (!includeCurrent) {
                    long uid = changedUser.getUserId();
                    // If the current uid is unknown, no event is filtered out.
                    Long uidLong = LocalUserRepository.INSTANCE.getCurrentUid();
                    if (uidLong != null && uid == uidLong.longValue()) {
                        continue;
                    }
                }
                // postValue works from any thread, but LiveData keeps only the latest pending
                // value, so rapid posts may reach observers as just the last one.
                this.mutableUserEvents.postValue(new Event(changedUser));
            }
        }
    }

    @Override 
    public final void onCleared() {
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(3, this);
    }
}
