/*
 * Holds one MutableLiveData through two fields, pageState and pageStateView, that refer to the
 * same instance, which starts with no value.
 */
package app.gamecenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel {
    public final MutableLiveData pageState;
    public final MutableLiveData pageStateView;

    public PageViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.pageState = mutableLiveData;
        this.pageStateView = mutableLiveData;
    }
}
