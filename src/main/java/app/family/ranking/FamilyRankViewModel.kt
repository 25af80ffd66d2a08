package app.family.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.data.LiveDataFactory
import app.family.rank.FamilyRankPageDataSource
import app.family.rank.FamilyRankQueryTrigger
import app.paging.Listing
import app.paging.PageNetworkState

/**
 * One family's user ranking, shared by the ranking tabs of a parent screen: [initListing] starts
 * the paged ranking, and the streams follow the listing last started.
 */
class FamilyRankViewModel : ViewModel() {

    var familyId: Long = 0L
    var lastPeriod: Boolean = false
    var timeType: Int = 0

    private val listing = MutableLiveData<Listing<Any>>()
    private var sourceFactory: FamilyRankQueryTrigger? = null

    /** The ranked members, page by page. */
    val pagedListLiveData: LiveData<PagedList<Any>> = listing.switchMap { it.pagedList }

    /** State of the pages after the first (the list footer). */
    val networkStateLiveData: LiveData<PageNetworkState> = listing.switchMap { it.networkState }

    /** State of the first page (the pull-to-refresh). */
    val refreshStateLiveData: LiveData<PageNetworkState> = listing.switchMap { it.refreshState }

    /** True once a load found nobody ranked. */
    val emptyLiveData: LiveData<Boolean> = listing.switchMap { it.emptyLiveData }

    /** Starts the ranking of [factory]'s query, [pageSize] members a page. */
    fun initListing(factory: FamilyRankQueryTrigger, pageSize: Int) {
        sourceFactory = factory
        val empty = MutableLiveData<Boolean>()
        @Suppress("UNCHECKED_CAST")
        val sources = factory.resultLiveData as LiveData<FamilyRankPageDataSource>
        val pagedList: LiveData<PagedList<Any>> =
            LiveDataFactory.createPageDataSource(factory, LiveDataFactory.create(pageSize), empty)
        listing.value = Listing(
            pagedList,
            sources.switchMap { it.afterState },
            sources.switchMap { it.refreshState },
            empty
        )
    }

    /** Loads the ranking again from its first page. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        (sourceFactory?.resultLiveData as LiveData<FamilyRankPageDataSource>?)?.value?.invalidate()
    }
}
