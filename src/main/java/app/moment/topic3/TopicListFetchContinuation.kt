package app.moment.topic3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.gift.source.RepoSourceFactory
import app.coroutine.SwitchMapFunction
import app.paging.Listing
import app.paging2.LiveDataFactory
import app.paging.ViewFinder
import app.log.LogUtil
import kotlinx.coroutines.CoroutineScope

internal class TopicListFetchContinuation(private val viewModel: SwitchMapViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // A null pendingIndex means no source type was given, so nothing is fetched.
        viewModel.pendingIndex?.apply {
            val factory = RepoSourceFactory(this)
            // Builds the paging config with the value 10 passed in.
            val config = LiveDataFactory.create(10)
            val data = MutableLiveData<Any>()
            // Setting inputLiveData swaps in a whole new listing; the two switchMaps follow
            // whichever source the factory currently emits.
            viewModel.inputLiveData.value = Listing(
                ViewFinder.buildPagedList(factory, config, data),
                Transformations.switchMap(
                    factory.liveData,
                    SwitchMapFunction(23)
                ),
                Transformations.switchMap(
                    factory.liveData,
                    SwitchMapFunction(24)
                ),
                data
            )
        } ?: run {
            LogUtil.logError(viewModel.tag, "fetchTopicListing sourceType is null.")
        }
    }
}
