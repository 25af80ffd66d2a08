/*
 * ViewModel whose data and mutableData fields share one MutableLiveData, plus a settable limit
 * starting at 128.
 */
package app.eventcenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {

    public final MutableLiveData mutableData = new MutableLiveData<>();

    public final MutableLiveData data = mutableData;
    public int limit = 128;
}
