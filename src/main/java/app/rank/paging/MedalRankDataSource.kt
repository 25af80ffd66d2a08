/*
 * Pages a medal ranking for the Android Paging library, keyed by page number and growing only
 * forward, since loadBefore does nothing. loadInitial always requests page 0 and loadAfter
 * requests the key it is handed. Each next key is the response's pageIndex plus one, while an
 * empty page or a failed call yields a null key, which ends paging. Requests run in
 * AppCoroutineScope on the main dispatcher, and their outcome is posted to one LiveData per load
 * kind for the UI to observe.
 */
package app.rank.paging

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import app.net.error.ApiSuccess
import app.home.actions.RankWallRepository
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo
import com.telvilia.appbase.repository.rank.proto.MedalRankReq
import com.bumptech.glide.load.engine.i_2
import app.view.ViewUtils

/**
 * A rankType of 1 selects the medal rank endpoint and any other value selects the room medal rank
 * endpoint, with rankId and medalId sent unchanged on every page.
 */
class MedalRankDataSource(private val rankId: Long, private val medalId: Long, private val rankType: Int) :
    PageKeyedDataSource<Int, MedalRankUserInfo>() {

    /**
     * Receives RUNNING before each append request, then SUCCESS or an error state.
     */
    val loadAfterState = MutableLiveData<PageNetworkState>()
    /**
     * Receives SUCCESS both before and after the first request, or an error state on failure.
     */
    val loadInitialState = MutableLiveData<PageNetworkState>()

    private suspend fun fetchMedalRankPage(page: Int) =
        if (rankType == 1) {
            RankWallRepository.fetchMedalRank(MedalRankReq(rankId, medalId, page))
        } else {
            RankWallRepository.fetchRoomMedalRank(MedalRankReq(rankId, medalId, page))
        }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MedalRankUserInfo>
    ) {
        loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
        AppCoroutineScope.launch(Dispatchers.Main) {
            when (val response = fetchMedalRankPage(0)) {
                is ApiSuccess -> {
                    val medalRankUserInfos = response.data.medalRankUserInfos
                    if (medalRankUserInfos.isNotEmpty()) {
                        // The next key comes from the server, not from a local counter: a reply
                        // with pageIndex 0 makes the next loadAfter request page 1.
                        callback.onResult(medalRankUserInfos, null, response.data.pageIndex + 1)
                    } else {
                        callback.onResult(emptyList(), null, null)
                    }
                    loadInitialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    i_2.p(response, "loadInitial fail ", "MedalRankUserPageDataSource")
                    // A failed call still completes the callback, with an empty list and no keys,
                    // so paging stops here without a retry.
                    callback.onResult(emptyList(), null, null)
                    loadInitialState.postValue(ViewUtils.createErrorState("getMedalRankUsers loadInitial fail $response"))
                }
            }
        }
    }

    /**
     * No page comes before page 0, so nothing is ever prepended.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MedalRankUserInfo>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MedalRankUserInfo>
    ) {
        loadAfterState.postValue(PageNetworkState.RUNNING_STATE)
        AppCoroutineScope.launch(Dispatchers.Main) {
            // params.key is the next key handed to the previous onResult.
            when (val response = fetchMedalRankPage(params.key)) {
                is ApiSuccess -> {
                    val prinoLiaData = response.data.medalRankUserInfos
                    if (prinoLiaData.isNotEmpty()) {
                        callback.onResult(prinoLiaData, response.data.pageIndex + 1)
                    } else {
                        callback.onResult(emptyList(), null)
                    }
                    // Results land on loadAfterState, which also receives RUNNING before the request.
                    loadAfterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                else -> {
                    i_2.p(response, "load fail ", "MedalRankUserPageDataSource")
                    callback.onResult(emptyList(), null)
                    loadAfterState.postValue(ViewUtils.createErrorState("getMedalRankUsers loadAfter fail $response"))
                }
            }
        }
    }

}
