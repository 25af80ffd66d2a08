package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {

    public String title;

    public final MutableLiveData firstData = new MutableLiveData();

    /**
     * Aliases of the mutable fields; each pair is the same object, so posting to either one
     * updates both.
     */
    public final MutableLiveData firstLiveData = this.firstData;

    public final MutableLiveData secondData = new MutableLiveData();

    public final MutableLiveData thirdData = new MutableLiveData();

    public final MutableLiveData thirdLiveData = this.thirdData;

    public final MutableLiveData secondLiveData = this.secondData;
}
