/*
 * Wires up friend-list paging. createFriendState feeds a FriendUserLoader into a paged list built
 * from a config of 10 and derives two state streams from whichever data source the loader last
 * posted. The static functions pull single streams out of a Listing, and queryResult builds a
 * separate pager for each search key.
 */
package app.friend.viewmodel;


import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import app.data.LiveDataFactory;
import app.diff.ActionRouter;

import app.moment.topic.SingletonProvider;

import app.paging.Listing;
import app.paging.PageNetworkState;

import app.result.LazyFactory;


import androidx.lifecycle.MutableLiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Transformations;

import com.telvilia.appbase.repository.friend.proto.FriendUser;


public final class FriendViewModels {
    public static final Object lock = LazyFactory.create(new SingletonProvider(5));

    public static Listing<FriendUser> createFriendState(int type, FriendUser friendUser) {
        FriendUserLoader friendUserLoader = new FriendUserLoader(type, friendUser);
        PagedList.Config intTriple = LiveDataFactory.create(10);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // switchMap re-subscribes each time the loader posts a new data source, so after an
        // invalidation the two derived streams follow the new source instead of the old one. The
        // fresh MutableLiveData is passed both into the page builder and into the Listing as its
        // last argument.
        return new Listing(LiveDataFactory.createPageDataSource(friendUserLoader, intTriple, mutableLiveData), Transformations.switchMap(friendUserLoader.liveData, (Function1) new ActionRouter(26)), Transformations.switchMap(friendUserLoader.liveData, (Function1) new ActionRouter(25)), mutableLiveData);
    }

    /** The listing's pages. */
    public static final Function1<Listing<FriendUser>, LiveData<PagedList<FriendUser>>> friendList = Listing::getPagedList;
    /** Whether the listing came back empty. */
    public static final Function1<Listing<FriendUser>, LiveData<Boolean>> friendSearch = Listing::getEmptyLiveData;
    /** Load state of the following pages. */
    public static final Function1<Listing<FriendUser>, LiveData<PageNetworkState>> friendUnreadCount = Listing::getNetworkState;
    /** Load state of the first page (pull to refresh). */
    public static final Function1<Listing<FriendUser>, LiveData<PageNetworkState>> friendRequestsCount = Listing::getRefreshState;
    /** Nickname search: each key gets its own paged stream, 10 users a page. */
    public static final Function1<String, LiveData<PagingData<Object>>> queryResult =
            key -> PagingLiveData.getLiveData(new Pager<Long, Object>(new PagingConfig(10), () -> new SearchPagingSource(key, 0)));
}
