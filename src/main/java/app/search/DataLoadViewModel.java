/*
 * loadData launches a coroutine on the view model's scope with IoDispatcher, and that coroutine
 * runs LoadSearchHistory for this view model. data and state are the same objects as mutableData
 * and mutableState.
 */
package app.search;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import scheduler.IoDispatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class DataLoadViewModel extends ViewModel {

    public final MutableLiveData mutableData = new MutableLiveData();

    public final MutableLiveData data = this.mutableData;
    public final MutableLiveData mutableState = new MutableLiveData();

    public final MutableLiveData state = this.mutableState;

    public final void loadData() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Each call starts a new coroutine; no job is kept, so an earlier load is not cancelled.
        CoroutineLauncher.launch(viewModelScope, IoDispatcher.instance, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> { new LoadSearchHistory(this).invoke(); return kotlin.Unit.INSTANCE; }, 2);
    }
}
