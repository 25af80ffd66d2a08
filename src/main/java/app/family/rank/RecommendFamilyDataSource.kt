/*
 * Loads the recommended family ranking page by page for the Paging library, using Int page indexes
 * that start at 0. loadInitial asks for page 0 and loadAfter asks for the page in params.key. Each
 * success derives the next key from the pageIndex in the response plus one, not from the key it
 * requested. An empty or null records list, or a failed request, hands back a null next key, so
 * paging stops there. Progress for the first page and for later pages is published separately
 * through initialLoadState and afterLoadState.
 */
package app.family.rank

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import app.paging.PageNetworkState.Companion.RUNNING_STATE
import app.paging.PageNetworkState.Companion.SUCCESS_STATE
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import logging.ErrorLogger
import com.facebook.imagepipeline.nativecode.b_2
import family.api.GetFamilyRecommendRankRequest
import com.telvilia.appbase.repository.family.proto.PagedRecommendFamilyRankReq
import com.telvilia.net.request.entity.BaseRequest
import app.view.ViewUtils

class RecommendFamilyDataSource : PageKeyedDataSource<Int, Any>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        initialLoadState.postValue(RUNNING_STATE)

        GlobalScope.launch(Dispatchers.Main) {
            // Page 0 is the first page; the key for the next one is worked out from the response
            // below.
            val r = b_2.o(Dispatchers.IO, "getRecommendFamilyRankInfo") {
                GetFamilyRecommendRankRequest(
                    request = BaseRequest(
                        request = PagedRecommendFamilyRankReq(pageIndex = 0)
                    )
                )
            }

            if (r is ApiSuccess) {
                val data = r.data
                val list = data.ranks.records
                // records may be null, hence the safe call in the log line.
                LogUtil.debug(TAG, "loadInitial return data size: ${list?.size}")
                if (!list.isNullOrEmpty()) {
                    // The next key is the response's pageIndex plus one, narrowed with toInt() to
                    // fit the Int key, so a response for pageIndex 0 yields key 1. The null
                    // previous key means loadBefore is never requested.
                    callback.onResult(list, null, (data.ranks.pageIndex + 1).toInt())
                    initialLoadState.postValue(SUCCESS_STATE)
                } else {
                    LogUtil.debug(TAG, "loadInitial no data")
                    // With no records, both keys are null and paging ends. The state is still
                    // SUCCESS, so an empty ranking is not shown as an error.
                    callback.onResult(emptyList(), null, null)
                    initialLoadState.postValue(SUCCESS_STATE)
                }
            } else {
                ErrorLogger.logFailure(r, r, "loadInitial fail ", TAG)
                // A failed first load still answers the callback, with no keys. It posts an error
                // state built from r's text.
                callback.onResult(emptyList(), null, null)
                initialLoadState.postValue(ViewUtils.createErrorState(r.toString()))
            }
        }
    }

    /**
     * Empty because loadInitial never supplies a previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        // afterLoadState goes to RUNNING here; success, empty and failure below post their
        // result to afterLoadState.
        afterLoadState.postValue(RUNNING_STATE)

        GlobalScope.launch(Dispatchers.Main) {
            val r = b_2.o(Dispatchers.IO, "getRecommendFamilyRankInfo") {
                GetFamilyRecommendRankRequest(
                    request = BaseRequest(
                        request = PagedRecommendFamilyRankReq(pageIndex = params.key)
                    )
                )
            }

            if (r is ApiSuccess) {
                val data = r.data
                val list = data.ranks.records

                LogUtil.debug(TAG, "load return data size:${list?.size}")
                if (!list.isNullOrEmpty()) {
                    // The key comes from the response, not params.key. A request with key 3
                    // answered as pageIndex 3 makes the next request ask for 4.
                    callback.onResult(list, (data.ranks.pageIndex + 1).toInt())

                    afterLoadState.postValue(SUCCESS_STATE)
                } else {
                    LogUtil.debug(TAG, "load no data")
                    callback.onResult(emptyList(), null)
                    afterLoadState.postValue(SUCCESS_STATE)
                }
            } else {
                ErrorLogger.logFailure(r, r, "load fail ", TAG)
                // An error ends paging just like an empty page, since the next key is null. Only
                // afterLoadState tells the two apart, getting an error state here instead of
                // SUCCESS.
                callback.onResult(emptyList(), null)
                afterLoadState.postValue(ViewUtils.createErrorState(r.toString()))
            }
        }
    }

    /**
     * Tracks the first page only; later pages report through afterLoadState.
     */
    val initialLoadState: MutableLiveData<PageNetworkState> = MutableLiveData()

    val afterLoadState: MutableLiveData<PageNetworkState> = MutableLiveData()

    companion object {
        private const val TAG = "RecommendFamilyPageDataSource"
    }
}
