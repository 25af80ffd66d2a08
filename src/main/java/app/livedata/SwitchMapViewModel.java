/*
 * Exposes one MutableLiveData<String> as source and derives four LiveData from it with switchMap,
 * three of which are kept as fields.
 */
package app.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import lorneno.LambdaDispatcher;

public final class SwitchMapViewModel extends ViewModel {
    public final MutableLiveData source;
    public final LiveData firstResult;
    public final LiveData secondResult;
    public final LiveData thirdResult;

    public SwitchMapViewModel() {
        MutableLiveData<String> mutable = new MutableLiveData<>();
        source = mutable;
        // On each new source value, switchMap calls its function and then mirrors whichever
        // LiveData that function returns, dropping the previous one; this happens only while the
        // result is observed.
        firstResult = Transformations.switchMap(mutable, (kotlin.jvm.functions.Function1) new LambdaDispatcher(8));
        secondResult = Transformations.switchMap(mutable, (kotlin.jvm.functions.Function1) new LambdaDispatcher(9));
        Transformations.switchMap(mutable, (kotlin.jvm.functions.Function1) new LambdaDispatcher(10));
        thirdResult = Transformations.switchMap(mutable, (kotlin.jvm.functions.Function1) new LambdaDispatcher(11));
    }
}
