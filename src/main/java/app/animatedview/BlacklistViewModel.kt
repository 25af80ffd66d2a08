package app.animatedview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.paging.Listing
import app.paging.PageNetworkState
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord

/**
 * State of the record list page: posting a [listing] swaps in a new paged source, and the derived
 * streams follow whichever listing was posted last.
 */
class BlacklistViewModel : ViewModel() {
    val listing = MutableLiveData<Listing<UserBelriLorRecord>>()

    val pagedList: LiveData<PagedList<UserBelriLorRecord>> = listing.switchMap { it.pagedList }

    val networkState: LiveData<PageNetworkState> = listing.switchMap { it.networkState }

    /** True once a load finished with no records. */
    val empty: LiveData<Boolean> = listing.switchMap { it.emptyLiveData }
}
