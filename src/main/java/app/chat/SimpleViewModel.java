package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo;

import java.util.List;

/**
 * Both LiveData fields refer to one instance; the tag is the simple class name.
 */
public final class SimpleViewModel extends ViewModel {
    public final String tag = SimpleViewModel.class.getSimpleName();
    public final MutableLiveData<List<MomentTopicInfo>> liveData = new MutableLiveData<>();
    public final MutableLiveData liveDataAlias = liveData;
    /** The hot topics, under the name the hot-topic page observes (same live data as liveData). */
    public final MutableLiveData<List<MomentTopicInfo>> topTopicItems = liveData;
}
