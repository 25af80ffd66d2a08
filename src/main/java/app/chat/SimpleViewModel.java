package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Both LiveData fields refer to one instance; the tag is the simple class name.
 */
public final class SimpleViewModel extends ViewModel {
    public final String tag = SimpleViewModel.class.getSimpleName();
    public final MutableLiveData liveData = new MutableLiveData();
    public final MutableLiveData liveDataAlias = liveData;
}
