/*
 * Holds two LiveData values; result is the same object as mutableResult, not a copy, exposed under
 * a second name.
 */
package app.roomevent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RoomEventViewModel extends ViewModel {

    public final MutableLiveData data = new MutableLiveData();

    public final MutableLiveData mutableResult = new MutableLiveData();

    public final MutableLiveData result = this.mutableResult;
}
