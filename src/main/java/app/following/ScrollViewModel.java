/*
 * View model holding five MutableLiveData channels (items, loading, error, empty and refresh) plus
 * a page counter. Each channel is exposed through two fields that point to one object, one typed
 * and one raw, so a value posted through either field reaches the same observers.
 */
package app.following;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvilia.appbase.repository.user.proto.RecommendUser;

import java.util.List;

public final class ScrollViewModel extends ViewModel {
    public final MutableLiveData<List<Object>> emptyLiveData;
    public final MutableLiveData emptyState;
    /**
     * Unlike the other typed channels, this one carries a list of RecommendUser.
     */
    public final MutableLiveData<List<RecommendUser>> errorLiveData;
    public final MutableLiveData errorState;
    public final MutableLiveData<List<Object>> itemsLiveData;
    public final MutableLiveData items;
    public final MutableLiveData<List<Object>> loadingLiveData;
    public final MutableLiveData loadingState;
    /**
     * Starts at 0; this class never changes it.
     */
    public int page;
    public final MutableLiveData<List<Object>> refreshLiveData;
    public final MutableLiveData refreshState;

    public ScrollViewModel() {
        // Each instance is created once and assigned to both its typed and its raw field.
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        this.itemsLiveData = mutableLiveData;
        this.items = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData<>();
        this.loadingLiveData = mutableLiveData2;
        this.loadingState = mutableLiveData2;
        MutableLiveData mutableLiveData3 = new MutableLiveData<>();
        this.errorLiveData = mutableLiveData3;
        this.errorState = mutableLiveData3;
        MutableLiveData mutableLiveData4 = new MutableLiveData<>();
        this.emptyLiveData = mutableLiveData4;
        this.emptyState = mutableLiveData4;
        MutableLiveData mutableLiveData5 = new MutableLiveData<>();
        this.refreshLiveData = mutableLiveData5;
        this.refreshState = mutableLiveData5;
    }
}
