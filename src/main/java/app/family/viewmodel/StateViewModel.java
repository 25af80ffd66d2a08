/*
 * Holds a single untyped LiveData, state, that survives configuration changes.
 */
package app.family.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {

    public final MutableLiveData state = new MutableLiveData<>();
}
