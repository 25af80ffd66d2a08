/*
 * ViewModel whose launchJob starts a LoadMyRoomsContinuation in viewModelScope, tying the job to
 * this ViewModel's lifetime; result is the same object as _result.
 */
package app.launch;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class ScopedLaunchViewModel extends ViewModel {
    public final MutableLiveData _result = new MutableLiveData();
    public final MutableLiveData result = this._result;

    public final void launchJob() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadMyRoomsContinuation(this, null), 3);
    }
}
