package explore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telvilia.chatroom.repository.explore.proto.CountryRegion;

import java.util.List;

/**
 * Each public LiveData field is the same object as its paired field, so posting to one is seen by
 * observers of the other.
 */
public final class StatusViewModel extends ViewModel {

    public final MutableLiveData primaryData = new MutableLiveData();

    public final MutableLiveData primaryLiveData;

    public final MutableLiveData secondaryData;

    public final MutableLiveData secondaryLiveData;

    /** Regions of the explore tabs, as the region config last loaded them. */
    public final MutableLiveData<List<CountryRegion>> countryRegions = new MutableLiveData<>();

    /** Which home tabs to show, as the region config last loaded them. */
    public final MutableLiveData<DisplayTabInfo> displayTabInfo = new MutableLiveData<>();

    /** The failed result of the last region config load, for the screen to show. */
    public final MutableLiveData error = new MutableLiveData();

    public StatusViewModel() {
        MutableLiveData mutableLiveData = this.primaryData;
        this.primaryLiveData = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.secondaryData = mutableLiveData2;
        this.secondaryLiveData = mutableLiveData2;
    }
}
