/*
 * Keeps the room's list of seat type infos in one LiveData exposed under two fields, and looks up
 * an entry by its seat type.
 */
package app.room.seat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvilia.chatroom.repository.room.proto.RoomSeatTypeInfo;

import java.util.Iterator;
import java.util.List;

public final class RoomSeatTypeViewModel extends ViewModel {
    public final MutableLiveData seatTypes;
    public String label;
    public final MutableLiveData seatTypesData;

    public RoomSeatTypeViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.seatTypes = mutableLiveData;
        this.seatTypesData = mutableLiveData;
    }

    /**
     * Returns the first entry whose type matches, in list order, or null when no list has been set
     * or none matches. For example, types [1, 3] with seatType 3 give the second entry.
     */
    public final RoomSeatTypeInfo findSeatTypeInfo(int seatType) {
        Object obj;
        Iterator it;
        List list = (List) this.seatTypes.getValue();
        if (list != null) {
            it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((RoomSeatTypeInfo) obj).getRoomSeatType() == seatType) {
                    break;
                }
            }
        } else {
            it = null;
            obj = null;
        }
        return (RoomSeatTypeInfo) obj;
    }
}
