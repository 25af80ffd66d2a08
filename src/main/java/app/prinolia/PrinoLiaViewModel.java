package app.prinolia;

import coroutines.CoroutineLauncher;
import app.event.Event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

/**
 * Each LiveData is kept in two fields that point to the same instance, so posting through either
 * one reaches all observers.
 */
public final class PrinoLiaViewModel extends ViewModel {
    public final MutableLiveData result;
    public final MutableLiveData resultLiveData;
    public final MutableLiveData loading;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData error;
    public final MutableLiveData errorLiveData;
    public final MutableLiveData count;
    public final MutableLiveData countLiveData;
    public Long selectedId;
    /** The current user's own place on the gift wall. */
    public final MutableLiveData prinoLiaData = new MutableLiveData();
    public final MutableLiveData prinoLiaLiveData = prinoLiaData;

    public PrinoLiaViewModel() {
        MutableLiveData resultData = new MutableLiveData();
        this.result = resultData;
        this.resultLiveData = resultData;
        this.loading = new MutableLiveData();
        this.loadingLiveData = this.loading;
        this.error = new MutableLiveData();
        this.errorLiveData = this.error;
        this.count = new MutableLiveData();
        this.countLiveData = this.count;
    }

    public final void loadGifts(int channelId) {
        // The loading event is posted before the load starts, so observers get it ahead of any
        // result or error.
        loading.postValue(new Event<>(Unit.INSTANCE));
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PrinoLiaLoadCoroutine(this, channelId, null), 3);
    }
}
