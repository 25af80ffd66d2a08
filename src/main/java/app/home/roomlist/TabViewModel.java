/*
 * Holds one MutableLiveData, which is exposed under two field names that refer to the same
 * instance.
 */
package app.home.roomlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TabViewModel extends ViewModel {

    public final MutableLiveData liveData = new MutableLiveData<>();

    public final MutableLiveData data = liveData;
}
