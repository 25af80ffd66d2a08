/*
 * Exposes a Boolean status and a CharSequence text as LiveData, each under two names that point at
 * one object. refresh() launches a RefreshStatusTask and a RefreshTextTask in viewModelScope, so
 * both are cancelled when the view model is cleared.
 */
package credit;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileViewModel extends ViewModel {

    public final MutableLiveData<Boolean> statusData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> status = this.statusData;

    public final MutableLiveData<CharSequence> textData = new MutableLiveData<>();

    public final MutableLiveData<CharSequence> text = this.textData;

    public final void refresh() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineLauncher.launch(viewModelScope, null, null, new RefreshStatusTask(this, null), 3);
        // A second, separate launch, so the text task does not wait for the status task to finish.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RefreshTextTask(this, null), 3);
    }
}
