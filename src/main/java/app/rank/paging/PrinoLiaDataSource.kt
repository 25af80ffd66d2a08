/*
 * Pages PrinoLia records forward with a local page counter and a timestamp cursor. loadInitial
 * requests the current pageIndex with a null cursor, and a non-empty reply fixes the cursor to its
 * last item's timestamp, bumps the counter for the next key and refills the caller's top-30 list.
 * loadAfter sends the key and the cursor, bumps the counter again and posts the reply's reload
 * flag as a one-shot Event. Each successful load pushes the threshold into companion LiveData
 * shared by every instance, and an empty or failed page ends paging with a null key.
 */
package app.rank.paging

import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import app.net.error.ApiSuccess
import app.event.Event
import app.home.actions.RankWallRepository
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.bumptech.glide.load.engine.i_2
import app.view.ViewUtils

/**
 * The list is cleared and refilled in place on each non-empty first page, so whoever passes it in
 * sees the new contents.
 */
class PrinoLiaDataSource(private val prinoLiaTop30Cache: ArrayList<PrinoLiaData>) :
    PageKeyedDataSource<Int, PrinoLiaData>() {

    /**
     * Counts non-empty pages: starting at 0, the first page is fetched with 0 and hands out key 1,
     * then loadAfter with key 1 hands out key 2.
     */
    var pageIndex: Int = 0

    val loadAfterState = MutableLiveData<PageNetworkState>()
    val loadInitialState = MutableLiveData<PageNetworkState>()
    /**
     * Set only by loadAfter and wrapped in Event so that each flag is handled once.
     */
    val retryState = MutableLiveData<Event<Boolean>>()

    // Timestamp cursor sent with every page request; only set when the initial page loads.
    private var lastTimestamp: Long? = null

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PrinoLiaData>
    ) {
        loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
        AppCoroutineScope.launch(Dispatchers.Main) {
            when (val response = RankWallRepository.fetchPrinoLia(pageIndex, lastTimestamp)) {
                is ApiSuccess -> {
                    thresholdLiveData.postValue(response.data.prinoLiaThreshold)
                    val prinoLiaData = response.data.prinoLiaData
                    if (prinoLiaData.isNotEmpty()) {
                        // Cursor is taken from last() of the first page only; later pages reuse it
                        // unchanged.
                        lastTimestamp = prinoLiaData.last().timestamp
                        callback.onResult(prinoLiaData, null, ++pageIndex)
                        // Only the first page goes into the cache, and later pages leave it
                        // untouched.
                        prinoLiaTop30Cache.apply {
                            clear()
                            addAll(prinoLiaData)
                        }
                    } else {
                        callback.onResult(emptyList(), null, null)
                    }
                    loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    i_2.p(response, "loadInitial fail ", "PrinoLiaPageDataSource")
                    callback.onResult(emptyList(), null, null)
                    loadInitialState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadInitial fail $response"))
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PrinoLiaData>
    ) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PrinoLiaData>) {
        loadAfterState.postValue(PageNetworkState.RUNNING_STATE)
        AppCoroutineScope.launch(Dispatchers.Main) {
            // The request key is params.key while the next key comes from pageIndex, and both
            // advance by one per non-empty page, so they stay in step while pages load in order.
            when (val response = RankWallRepository.fetchPrinoLia(params.key, lastTimestamp)) {
                is ApiSuccess -> {
                    thresholdLiveData.postValue(response.data.prinoLiaThreshold)
                    retryState.postValue(Event(response.data.reloadData))
                    val prinoLiaData = response.data.prinoLiaData
                    if (prinoLiaData.isNotEmpty()) {
                        callback.onResult(prinoLiaData, ++pageIndex)
                    } else {
                        callback.onResult(emptyList(), null)
                    }
                    // Page results are reported through loadAfterState.
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    i_2.p(response, "load fail ", "PrinoLiaPageDataSource")
                    callback.onResult(emptyList(), null)
                    loadAfterState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadAfter fail $response"))
                }
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance and is
         * overwritten by whichever load succeeds last.
         */
        val thresholdLiveData: MutableLiveData<Long> = MutableLiveData()

        /**
         * This is the same object as thresholdLiveData, so observers of either name see the same
         * values.
         */
        val lastThresholdLiveData: MutableLiveData<Long> = thresholdLiveData
    }
}
