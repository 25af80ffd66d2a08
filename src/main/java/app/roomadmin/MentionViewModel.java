package app.roomadmin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MentionViewModel extends ViewModel {
    public String query;
    public int page;
    /** The most admins the room may have, as the server reported with the admin list. */
    public int selectedIndex;
    public final MutableLiveData searchLiveData;
    public final MutableLiveData<java.util.List<com.telvilia.chatroom.repository.room.proto.RoomAdmin>> searchData;

    /** The room whose admins are listed (the same as query). */
    public String getRoomId() {
        return query;
    }

    public MentionViewModel() {
        // Both fields share one LiveData, so posting through searchLiveData reaches observers of
        // searchData.
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        this.searchLiveData = mutableLiveData;
        this.searchData = mutableLiveData;
    }
}
