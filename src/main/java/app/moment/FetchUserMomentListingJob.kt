package app.moment

import Sj.t_2
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import login2.CaptchaResultCallback
import app.gift.source.GiftLiveSourceFactory
import app.listing.PagedLiveDataBuilder
import app.paging.Listing
import app.pagedlist.PageConfigFactory

/**
 * Posts a new paged listing for the user's moments; without both momentId and pageType it logs and
 * posts nothing, keeping the previous listing.
 */
fun MomentListViewModel.fetchUserMomentListingJob(repository: CaptchaResultCallback) {
    val uid = momentId ?: run {
        Log.e("Moment", "fetchUserMomentListing uid is unexpected null.")
        return
    }

    val sourceType = pageType ?: run {
        Log.e("Moment", "fetchUserMomentListing sourceType is unexpected null.")
        return
    }

    val dataSourceFactory = GiftLiveSourceFactory(
        momentId = uid,
        captchaResultCallback = repository,
        pageType = sourceType,
        lastId = lastId,
    )

    // Pages are requested ten items at a time.
    val listing = PageConfigFactory.create(10).let { config ->
        val refreshState = MutableLiveData<Any?>()
        Listing(
            pagedList = PagedLiveDataBuilder.build(dataSourceFactory, config, refreshState),
            networkState = dataSourceFactory.sourceLiveData.switchMap(t_2(17)),
            retryCallback = dataSourceFactory.sourceLiveData.switchMap(t_2(18)),
            refreshState = refreshState
        )
    }

    queryTrigger.postValue(listing)
}
