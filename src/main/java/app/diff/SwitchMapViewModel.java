/*
 * Derives four LiveData streams from one input. Each is a switchMap over source with an
 * ActionRouter in modes 0 to 3, so each new source value makes all four switch to newly derived
 * sources.
 */
package app.diff;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class SwitchMapViewModel extends ViewModel {
    public final MutableLiveData source = new MutableLiveData();
    public final LiveData resultA;
    public final LiveData resultB;
    public final LiveData resultC;
    public final LiveData resultD;

    public SwitchMapViewModel() {
        MutableLiveData liveData = source;
        // switchMap only runs its function while the result has an active observer, so a stream
        // nobody observes does no work.
        this.resultA = Transformations.switchMap(liveData, (kotlin.jvm.functions.Function1) new ActionRouter(0));
        this.resultB = Transformations.switchMap(liveData, (kotlin.jvm.functions.Function1) new ActionRouter(1));
        this.resultC = Transformations.switchMap(liveData, (kotlin.jvm.functions.Function1) new ActionRouter(2));
        this.resultD = Transformations.switchMap(liveData, (kotlin.jvm.functions.Function1) new ActionRouter(3));
    }
}
