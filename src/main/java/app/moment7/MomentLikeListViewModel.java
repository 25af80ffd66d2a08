/*
 * Holds the liked-users list for one moment. loadMoment posts a Listing into momentIdSource, and
 * likeList and likeListState are derived from it through switchMap, so both follow the latest
 * Listing. likeState combines the two for the empty view. momentId must be set before loadMoment
 * runs, otherwise the load only logs an error.
 */
package app.moment7;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagedList;
import com.telvilia.appbase.repository.moment.proto.UserMomentLikedUserInfo;

import action.ClickAction;

public final class MomentLikeListViewModel extends ViewModel {
    public Long momentId;
    public final MutableLiveData momentIdSource = new MutableLiveData();
    public final LiveData<PagedList<UserMomentLikedUserInfo>> likeList = Transformations.switchMap(momentIdSource, new ClickAction(11));
    public final LiveData likeListState = Transformations.switchMap(momentIdSource, new ClickAction(12));
    /** The outcome of the list's load, for the empty view: null while loading. */
    @SuppressWarnings("unchecked")
    public final LiveData<LikeListState> likeState = LikeListStateKt.likeStateOf(likeListState, (LiveData) likeList);

    public final void loadMoment() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new MomentLoadContinuation(this, null), 3);
    }
}
