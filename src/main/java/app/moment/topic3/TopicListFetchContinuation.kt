/*
 * Builds a fresh paged Listing from the view model's pendingIndex and publishes it on
 * inputLiveData, so each run replaces the previous listing.
 */
package app.moment.topic3

import app.data.LiveDataFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.gift.source.RepoSourceFactory
import app.coroutine.SwitchMapFunction
import app.paging.Listing
import app.log.LogUtil
import kotlinx.coroutines.CoroutineScope

internal class TopicListFetchContinuation(private val viewModel: SwitchMapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.pendingIndex?.apply {
            val factory = RepoSourceFactory(this)
            val config = LiveDataFactory.create(10)
            val data = MutableLiveData<Boolean>()
            // The same MutableLiveData goes into the page source and into the Listing's last slot.
            // Both derived streams switch to whatever source the factory's LiveData currently
            // holds.
            viewModel.inputLiveData.value = Listing(
                LiveDataFactory.createPageDataSource(factory, config, data),
                factory.liveData.switchMap(SwitchMapFunction(23)),
                factory.liveData.switchMap(SwitchMapFunction(24)),
                data
            )
        } ?: run {
            LogUtil.logError(viewModel.tag, "fetchTopicListing sourceType is null.")
        }
    }
}
