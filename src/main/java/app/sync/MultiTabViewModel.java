package app.sync;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import lorneno.LambdaDispatcher;

/**
 * Four tab streams all driven by one selector; each value set on selector is remapped for every
 * tab.
 */
public final class MultiTabViewModel extends ViewModel {

    public final MutableLiveData selector = new MutableLiveData();

    /**
     * switchMap moves to the new source whenever selector changes and drops the old one.
     */
    public final LiveData firstTabData = Transformations.switchMap(selector, (kotlin.jvm.functions.Function1) new LambdaDispatcher(14));

    public final LiveData secondTabData = Transformations.switchMap(selector, (kotlin.jvm.functions.Function1) new LambdaDispatcher(15));

    public final LiveData thirdTabData = Transformations.switchMap(selector, (kotlin.jvm.functions.Function1) new LambdaDispatcher(16));

    public final LiveData fourthTabData = Transformations.switchMap(selector, (kotlin.jvm.functions.Function1) new LambdaDispatcher(17));

    /**
     * Starts true; nothing in this class resets it.
     */
    public boolean firstLoad = true;

    /** The listing the four streams follow (set on the first refresh). */
    public MutableLiveData getListing() {
        return selector;
    }

    /** The paged list of the current listing. */
    public LiveData getPagedList() {
        return firstTabData;
    }

    /** The game rooms' paged list, as GameRoomsFragment reads it. */
    public LiveData getRefreshResult() {
        return firstTabData;
    }

    /** Whether the room list came back empty. */
    public LiveData getLoadMoreResult() {
        return secondTabData;
    }

    /** The load state of the pages after the first (the list footer). */
    public LiveData getRooms() {
        return thirdTabData;
    }

    /** The load state of the first page (the pull-to-refresh). */
    public LiveData getListState() {
        return fourthTabData;
    }

}
