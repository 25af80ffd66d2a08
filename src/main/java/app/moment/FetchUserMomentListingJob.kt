/*
 * Builds a paged listing of one user's moments and posts it to queryTrigger. A
 * GiftLiveSourceFactory, given momentId as the uid plus the repository, pageType and lastId, backs
 * the paged list. The network and refresh states are both switchMapped from the factory's
 * liveData, and empty-state changes go to a shared MutableLiveData.
 */
package app.moment

import app.coroutine.SwitchMapFunction
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import login2.CaptchaResultCallback
import app.gift.source.GiftLiveSourceFactory
import app.data.LiveDataFactory
import app.paging.Listing

fun MomentListViewModel.fetchUserMomentListingJob(repository: CaptchaResultCallback?) {
    // Without a momentId or a pageType the call only logs and returns, so queryTrigger keeps
    // whatever listing it held before.
    val uid = momentId ?: run {
        Log.e("Moment", "fetchUserMomentListing uid is unexpected null.")
        return
    }

    val sourceType = pageType ?: run {
        Log.e("Moment", "fetchUserMomentListing sourceType is unexpected null.")
        return
    }

    val dataSourceFactory = GiftLiveSourceFactory(
        uid,
        repository,
        sourceType,
        lastId,
    )

    val listing = LiveDataFactory.create(10).let { config ->
        val emptyState = MutableLiveData<Boolean>()
        Listing(
            pagedList = LiveDataFactory.createPageDataSource(dataSourceFactory, config, emptyState),
            networkState = dataSourceFactory.liveData.switchMap(SwitchMapFunction(27)),
            refreshState = dataSourceFactory.liveData.switchMap(SwitchMapFunction(28)),
            emptyLiveData = emptyState
        )
    }

    queryTrigger.postValue(listing)
}
