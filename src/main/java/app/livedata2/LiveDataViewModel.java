/*
 * Holds one raw-typed MutableLiveData under two field names, so observers of either field see the
 * same values.
 */
package app.livedata2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {
    public final MutableLiveData mutableData = new MutableLiveData<>();
    // Same instance as mutableData
    public final MutableLiveData data = mutableData;
}
