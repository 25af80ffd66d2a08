package chatroom.blacklist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class NoticeViewModel extends ViewModel {
    /**
     * Plain field, separate from the LiveData below; setting it does not notify observers.
     */
    public String _text;

    public final MutableLiveData _textLiveData = new MutableLiveData<>();
    /**
     * Same instance as _textLiveData.
     */
    public final MutableLiveData getObservableText = _textLiveData;
}
