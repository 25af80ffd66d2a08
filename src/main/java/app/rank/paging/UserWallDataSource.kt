package app.rank.paging

import app.home.actions.RankWallRepository
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import com.telvilia.appbase.repository.rank.proto.GetUserWallReq
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.rank.proto.GetUserWallResult
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Pages through the user wall. pageCount counts pages added by loadAfter, so the next request is
 * page pageCount + 2. Page 1 is always the initial load.
 */
class UserWallDataSource : PageKeyedDataSource<Int, UserWallData>() {
    var pageCount = 0

    val initialLoadState = MutableLiveData<PageNetworkState>()
    val afterLoadState = MutableLiveData<PageNetworkState>()
    val refreshState = MutableLiveData<PageNetworkState>()

    /** [initialLoadState] under the name the list screens observe. */
    val loadInitialState: MutableLiveData<PageNetworkState>
        get() = initialLoadState

    /** [afterLoadState] under the name the list screens observe. */
    val loadAfterState: MutableLiveData<PageNetworkState>
        get() = afterLoadState

    /** [refreshState] under the name the list screens observe. */
    val retryState: MutableLiveData<PageNetworkState>
        get() = refreshState

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UserWallData>
    ) {
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // The initial load always asks for page 1, whatever pageCount is.
            val response = fetchUserWall(1)
            if (response is UserWallResponse && response.isOk()) {
                val responseData = response.data
                if (responseData != null && responseData.userWallList.isNotEmpty()) {
                    // The next key is pageCount + 1, which is 1 on a fresh source.
                    callback.onResult(responseData.userWallList, null, pageCount + 1)
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    return@launch
                }
            }
            // A failed response, null data or an empty list all end here with an empty page and
            // no next key.
            callback.onResult(emptyList(), null, null)
            initialLoadState.postValue(PageNetworkState.errorState(null))
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserWallData>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserWallData>
    ) {
        afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // Example: with pageCount 0 this asks for page 2; after that succeeds pageCount is 1
            // and the next call asks for page 3.
            val response = fetchUserWall(pageCount + 2)
            if (response is UserWallResponse && response.isOk()) {
                val responseData = response.data
                if (responseData != null) {
                    if (responseData.userWallList.isNotEmpty()) {
                        callback.onResult(responseData.userWallList, pageCount + 3)
                        afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                        // pageCount grows only after a non-empty page.
                        pageCount += 1
                        return@launch
                    }
                }
            }
            // A failed or empty result ends paging with an empty page and no next key.
            callback.onResult(emptyList(), null)
            afterLoadState.postValue(PageNetworkState.errorState(null))
        }
    }

    private suspend fun fetchUserWall(pageNumber: Int): BaseResponse<GetUserWallResult>? {
        return RankWallRepository.getUserWall(
            BaseRequest(
                GetUserWallReq(pageNumber)
            )
        )
    }

    /** Page asked for by [loadUserWallInitial]; each non-empty page moves it on by one. */
    var pageIndex: Int = 0

    /** Outcome of the last [loadUserWallInitial] / [loadUserWallAfter] page. */
    val loadState = MutableLiveData<PageNetworkState>()

    /** One user wall page as an ApiResult, run on the IO dispatcher. */
    suspend fun fetchUserWallPage(pageNumber: Int): ApiResult<GetUserWallResult> =
        b_2.o(Dispatchers.IO, "getUserWall") { fetchUserWall(pageNumber) }
}
