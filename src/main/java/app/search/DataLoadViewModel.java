package app.search;

import app.coroutine.CoroutineLauncher;
import app.coroutine.Dispatchers;
import app.coroutine.dispatch.CoroutineDispatcher;
import app.coroutine.dispatch.IoDispatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class DataLoadViewModel extends ViewModel {

    public final MutableLiveData mutableData = new MutableLiveData();

    public final MutableLiveData data = this.mutableData;
    public final MutableLiveData mutableState = new MutableLiveData();

    public final MutableLiveData state = this.mutableState;

    /**
     * Loads search history on the IO dispatcher inside the view model scope, so the work is
     * cancelled when the view model is cleared.
     */
    public final void loadData() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
        // The flag 2 marks only the start argument as defaulted; the IO dispatcher given here is
        // used.
        CoroutineLauncher.launch$default(viewModelScope, IoDispatcher.instance, null, new LoadSearchHistory(this, null), 2);
    }
}
