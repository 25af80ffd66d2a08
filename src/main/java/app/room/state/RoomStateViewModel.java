package app.room.state;

import app.data.LiveDataFactory;
import app.paging.PageNetworkState;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo;
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo;

import kotlin.jvm.functions.Function1;

/**
 * The recommended families screen: the signed-in user's own family (stateSource, with its title
 * and member count) and the paged list of recommended families (listing).
 */
public final class RoomStateViewModel extends ViewModel {
    public final MutableLiveData<UserFamilyInfo> stateSource = new MutableLiveData<>();
    /**
     * The listing (app.paging.Listing) of recommended families; each new listing replaces the
     * streams below.
     */
    public final MutableLiveData<Object> listing = new MutableLiveData<>();
    /**
     * The switchMaps follow the same listing, so one new listing refreshes every derived state at
     * once; the number picks the stream (LiveDataFactory).
     */
    public final LiveData<PagedList<RecommendFamilyRankInfo>> state = Transformations.switchMap(listing, new LiveDataFactory<PagedList<RecommendFamilyRankInfo>>(9));
    public final LiveData<PageNetworkState> detailState = Transformations.switchMap(listing, new LiveDataFactory<PageNetworkState>(10));
    public final LiveData<PageNetworkState> numberState;
    /** The user's family name and member count, shown above the list. */
    public final LiveData<String> titleState = Transformations.map(stateSource, (Function1<UserFamilyInfo, String>) info -> info == null ? null : info.getFamilyName());
    public final LiveData<String> countState = Transformations.map(stateSource, (Function1<UserFamilyInfo, String>) info -> info == null ? null : String.valueOf(info.getFamilyMembersCount()));

    public RoomStateViewModel() {
        // The result of this switchMap is discarded and never observed.
        Transformations.switchMap(listing, new LiveDataFactory<Boolean>(11));
        numberState = Transformations.switchMap(listing, new LiveDataFactory<PageNetworkState>(12));
    }
}
