/*
 * Holds a list of blacklist records as live data; getObservableText is the same instance as
 * _textLiveData, not a copy, and _text starts null.
 */
package chatroom.blacklist;

import com.telvilia.chatroom.repository.room.proto.BlackRecord;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class NoticeViewModel extends ViewModel {
    public String _text;

    public final MutableLiveData<List<BlackRecord>> _textLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<BlackRecord>> getObservableText = _textLiveData;
}
