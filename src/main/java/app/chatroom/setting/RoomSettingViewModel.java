/*
 * View model that exposes the room's allowed IM type list through LiveData.
 */
package app.chatroom.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RoomSettingViewModel extends ViewModel {
    public final MutableLiveData mutableImTypes;
    public final MutableLiveData imTypes;

    public RoomSettingViewModel() {
        // Both fields point at the same LiveData instance, so a value set through mutableImTypes
        // is what observers of imTypes see.
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        this.mutableImTypes = mutableLiveData;
        this.imTypes = mutableLiveData;
    }
}
