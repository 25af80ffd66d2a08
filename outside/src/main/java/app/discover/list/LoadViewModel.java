/*
 * Loads a page for the current user by launching a coroutine task built from the page, the user id
 * and this view model, and exposes result, error and message LiveData.
 */
package app.discover.list;

import coroutines.CoroutineLauncher;
import app.login.LocalUserRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class LoadViewModel extends ViewModel {

    public final MutableLiveData resultData = new MutableLiveData<>();

    /**
     * Same instance as resultData, so both names share one value and its observers; the error and
     * message pairs work alike.
     */
    public final MutableLiveData result = resultData;

    public final MutableLiveData errorData = new MutableLiveData<>();

    public final MutableLiveData error = errorData;

    public final MutableLiveData messageData = new MutableLiveData<>();

    public final MutableLiveData message = messageData;

    public Integer selectedPage;

    /**
     * Starts loading the given page in this view model's scope. Returns without launching anything
     * when no user id is current.
     */
    public final void load(int page) {
        Long uid = LocalUserRepository.INSTANCE.getCurrentUid();
        if (uid == null) {
            return;
        }
        // The work is tied to viewModelScope, so it is cancelled when this view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RegProfileViewModel(page, uid, this, null), 3);
    }
}
