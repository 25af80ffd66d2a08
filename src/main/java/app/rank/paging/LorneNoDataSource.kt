/*
 * Loads a ranking list of LorneNoListData page by page from RankWallRepository. loadInitial
 * fetches page 1 and loadAfter fetches the key the previous load returned; each non-empty success
 * passes data.page + 1 as the next key, while an empty page or a failure passes null, which ends
 * paging. Both launch on AppCoroutineScope with the main dispatcher and report progress through
 * networkState. Only the first load also posts initialState and refreshState and refills the
 * shared top-three cache.
 */
package app.rank.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource.LoadCallback
import dispatch.MainDispatcher
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import androidx.paging.PageKeyedDataSource.LoadParams
import app.home.actions.RankWallRepository
import androidx.paging.PageKeyedDataSource
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import app.view.ViewUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/**
 * The caller owns this list; it is refilled only after a successful, non-empty first page.
 */
class LorneNoDataSource(private val lorneNoTop3Cache: ArrayList<LorneNoListData>) :
    PageKeyedDataSource<Int, LorneNoListData>() {
    val initialState = MutableLiveData<PageNetworkState>()
    val networkState = MutableLiveData<PageNetworkState>()
    val refreshState = MutableLiveData<PageNetworkState>()

    /**
     * Left empty, so the list only ever grows forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LorneNoListData>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LorneNoListData>) {
        // Posted before the launch, so observers see the running state while the request is in
        // flight.
        networkState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(
            scope = AppCoroutineScope,
            context = MainDispatcher.dispatcher
        ) {
            // The page number handed out as the next key by the previous onResult.
            val page = params.key as Int
            val it = RankWallRepository.fetchLorneNoList(page = page)
            if (it is ApiSuccess) {
                val data = it.data
                if (data.rankInfos.isNotEmpty()) {
                    // If the server reports page 2, the next key is 3; a null key means loadAfter
                    // is not called again.
                    callback.onResult(data.rankInfos, data.page + 1)
                } else {
                    callback.onResult(emptyList(), null)
                }
                networkState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                // The callback is still answered with an empty list and a null key, so paging
                // stops instead of waiting.
                i_2.p(it, "load fail ", "PrinoLiaPageDataSource")
                callback.onResult(emptyList(), null)
                networkState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadAfter fail $it"))
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LorneNoListData>) {
        networkState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(
            scope = AppCoroutineScope,
            context = MainDispatcher.dispatcher
        ) {
            val it = RankWallRepository.fetchLorneNoList(page = 1)
            if (it is ApiSuccess) {
                val data = it.data
                if (data.rankInfos.isNotEmpty()) {
                    callback.onResult(data.rankInfos, null, data.page + 1)
                    // An empty or failed first page skips this, so the previous top three stay in
                    // place; a page of 2 entries leaves 2 in the cache.
                    lorneNoTop3Cache.clear()
                    lorneNoTop3Cache.addAll(data.rankInfos.take(3))
                } else {
                    callback.onResult(emptyList(), null, null)
                }
                networkState.postValue(PageNetworkState.SUCCESS_STATE)
                // The first page's own states: the screen's empty view and refresh spinner follow them.
                initialState.postValue(PageNetworkState.SUCCESS_STATE)
                refreshState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                i_2.p(it, "loadInitial fail ", "PrinoLiaPageDataSource")
                callback.onResult(emptyList(), null, null)
                networkState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadInitial fail $it"))
                // Both observers receive this one shared error state.
                val failed = ViewUtils.createErrorState("getPrinoLiaRecords loadInitial fail $it")
                initialState.postValue(failed)
                refreshState.postValue(failed)
            }
        }
    }
}
