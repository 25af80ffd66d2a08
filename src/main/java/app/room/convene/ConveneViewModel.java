/*
 * Holds the room's convene options, and the type of the chosen option, as LiveData, and looks up
 * an option by type. Each underscored field and its public partner name the same object, so a
 * value set through either reaches every observer.
 */
package app.room.convene;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvilia.chatroom.repository.room.proto.RoomConveneInfo;

import java.util.Iterator;
import java.util.List;

public final class ConveneViewModel extends ViewModel {
    public final MutableLiveData<List<RoomConveneInfo>> _conveneInfos = new MutableLiveData<>();
    public final MutableLiveData<List<RoomConveneInfo>> conveneInfos = _conveneInfos;
    public final MutableLiveData<Integer> _selectedInfo = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedInfo = _selectedInfo;

    /** The convene options, for observers. */
    public final LiveData<List<RoomConveneInfo>> conveneInfosLiveData = _conveneInfos;

    /** The type of the chosen convene option (see findConveneInfo), for observers. */
    public final LiveData<Integer> selectedInfoLiveData = _selectedInfo;

    /**
     * A plain field that is not tied to either LiveData.
     */
    public Integer selectedId;

    /**
     * Returns the first option in the current list whose type equals num. It returns null when num
     * is null, no list has been set or nothing matches; if two options share a type, the earlier
     * one wins.
     */
    public final RoomConveneInfo findConveneInfo(Integer num) {
        Object obj = null;
        if (num == null) {
            return null;
        }
        List<RoomConveneInfo> value = this._conveneInfos.getValue();
        if (value != null) {
            Iterator<RoomConveneInfo> it = value.iterator();
            while (true) {
                if (it.hasNext()) {
                    RoomConveneInfo next = it.next();
                    if (next.getType() == num.intValue()) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            obj = (RoomConveneInfo) obj;
        }
        return (RoomConveneInfo) obj;
    }
}
