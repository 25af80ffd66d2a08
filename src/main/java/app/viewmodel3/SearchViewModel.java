/*
 * Derives several LiveData results from one trigger. Each time trigger gets a value, each observed
 * switchMap passes it to its ClickHandler function and switches to the LiveData that function
 * returns.
 */
package app.viewmodel3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.music.select.ClickHandler;

public final class SearchViewModel extends ViewModel {
    /**
     * A new value here re-runs only the switchMap results that have active observers. The others
     * run when they are observed.
     */
    public final MutableLiveData trigger = new MutableLiveData<>();
    public final LiveData firstResult =
            Transformations.switchMap(trigger, (kotlin.jvm.functions.Function1) new ClickHandler(22));
    public final LiveData secondResult =
            Transformations.switchMap(trigger, (kotlin.jvm.functions.Function1) new ClickHandler(23));
    public final LiveData thirdResult;

    public SearchViewModel() {
        Transformations.switchMap(trigger, (kotlin.jvm.functions.Function1) new ClickHandler(24));
        thirdResult = Transformations.switchMap(trigger, (kotlin.jvm.functions.Function1) new ClickHandler(25));
    }
}
