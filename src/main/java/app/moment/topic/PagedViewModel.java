/*
 * Holds the paging state for the topic list. query carries the current Listing, and dataA to dataC
 * are switchMaps over it with ActionRouter modes 4 to 6, so each new query value derives all three
 * again.
 */
package app.moment.topic;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.diff.ActionRouter;

public final class PagedViewModel extends ViewModel {
    public final LiveData dataA;
    public final LiveData dataB;
    public final LiveData dataC;
    /**
     * Read by LoadDataCoroutine when it builds the source factory; null is treated as 0 there.
     */
    public Integer page;
    public final MutableLiveData query;

    public PagedViewModel() {
        MutableLiveData queryLiveData = new MutableLiveData();
        this.query = queryLiveData;
        this.dataA = Transformations.switchMap(queryLiveData, (kotlin.jvm.functions.Function1) new ActionRouter(4));
        this.dataB = Transformations.switchMap(queryLiveData, (kotlin.jvm.functions.Function1) new ActionRouter(5));
        this.dataC = Transformations.switchMap(queryLiveData, (kotlin.jvm.functions.Function1) new ActionRouter(6));
    }
}
