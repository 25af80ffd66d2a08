/*
 * Starts a background fetch for the current room's id and publishes the outcome through paired
 * LiveData fields, where each public read name is the same object as its mutable counterpart. The
 * fetch runs in FetchBackgroundListCoroutine on the ViewModel scope, so it is cancelled when the
 * ViewModel is cleared.
 */
package app.prop.store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import roomstate.RoomState;
import app.util2.AppUtils;

import com.telvilia.net.request.entity.SimpleResultCallback;

public final class ConfigViewModel extends ViewModel {
    public final MutableLiveData mutableState = new MutableLiveData();
    public final MutableLiveData state = mutableState;
    public final MutableLiveData mutableError = new MutableLiveData();
    public final MutableLiveData error = mutableError;
    public final MutableLiveData mutableLoading = new MutableLiveData();
    public final MutableLiveData loading = mutableLoading;
    public int retryCount;

    public final void request(SimpleResultCallback simpleResultCallback) {
        String str = RoomState.roomStore.info.id;
        boolean isEmpty = false;
        // A null or zero-length id skips the fetch entirely and only shows a toast from a string
        // resource.
        if (str == null || str.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchBackgroundListCoroutine(str, this, simpleResultCallback, null), 3);
        } else {
            AppUtils.showToast(2131886514);
        }
    }
}
