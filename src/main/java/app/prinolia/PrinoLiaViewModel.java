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
    /** The gift wall loaded for [uid]: its normal, precious and activity gifts. */
    public final MutableLiveData<com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult> prinoLiaLiveData = new MutableLiveData<>();
    /** Whose gift wall is shown; nothing loads while it is null. */
    public Long uid;
    /** The wall's sort order (2, 3 or 4), as the sort menu picks it; the same live data under three names. */
    public final MutableLiveData<Integer> sortBy = new MutableLiveData<>();
    public final MutableLiveData<Integer> mutableSortBy = sortBy;
    public final MutableLiveData<Integer> sortLiveData = sortBy;
    /** Posted when a wall load ends, whatever its outcome. */
    public final MutableLiveData event = new MutableLiveData();
    public final MutableLiveData eventLiveData = event;
    public final MutableLiveData refreshLiveData = event;
    /**
     * The four streams the wall page observes, in its order: the loaded wall, the end of a load, the sort order and
     * the (owned, total) count of the normal gifts.
     */
    public final MutableLiveData<com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult> firstLiveData = prinoLiaLiveData;
    public final MutableLiveData secondLiveData = event;
    public final MutableLiveData<Integer> thirdLiveData = sortBy;
    public final MutableLiveData fourthLiveData;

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
        this.fourthLiveData = this.count;
    }

    public final void loadGifts(int channelId) {
        // The loading event is posted before the load starts, so observers get it ahead of any
        // result or error.
        loading.postValue(new Event<>(Unit.INSTANCE));
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PrinoLiaLoadCoroutine(this, channelId, null), 3);
    }
}
