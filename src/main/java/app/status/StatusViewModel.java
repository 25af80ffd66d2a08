/*
 * View model with a single untyped live data, also exposed as liveDataAlias, which is the same
 * object.
 */
package app.status;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final MutableLiveData liveDataAlias = liveData;
}
