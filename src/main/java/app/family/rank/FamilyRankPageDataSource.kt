/*
 * Pages a family's user ranking from the getFamilyUserRank call into a forward-only
 * PageKeyedDataSource. loadInitial asks for page 0 with timestamp 0. Each successful page returns
 * a FamilyRankQueryKey holding the next page index and the response's versionTimestamp, and
 * loadAfter unpacks that key for its next request. Loads run as coroutines launched in
 * AppCoroutineScope on the main dispatcher, and the request goes through b_2.o with IoDispatcher.
 * Status goes to initialState, which is read through refreshState, for the first page and to
 * afterState for later pages.
 */
package app.family.rank

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadParams
import dispatch.MainDispatcher
import androidx.paging.PageKeyedDataSource.LoadCallback
import scheduler.IoDispatcher
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.PagedFamilyUserRankReq
import com.telvilia.appbase.repository.family.proto.PagedRankResult
import com.telvilia.net.request.entity.BaseRequest
import family.api.GetFamilyUserRankRequest
import app.view.ViewUtils

class FamilyRankPageDataSource(
    private val familyId: Long,
    private val pageSize: Int,
    private val sortFlag: Boolean
) :
    PageKeyedDataSource<Any, Any>() {
    /**
     * Running, success or error status of loadAfter requests. The first page reports to
     * initialState instead.
     */
    val afterState = MutableLiveData<PageNetworkState>()
    private val initialState = MutableLiveData<PageNetworkState>()

    /** State of the first page (what [initialState] is posted). */
    val refreshState: androidx.lifecycle.LiveData<PageNetworkState>
        get() = initialState

    /**
     * The key can only be a FamilyRankQueryKey built by this class's own onResult calls; any other
     * key type would throw on the cast. Both its page index and the versionTimestamp from the
     * previous response are sent in the request.
     */
    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        afterState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, null) {
            val key = params.key as FamilyRankQueryKey
            val queryIndex = key.pageIndex
            val timeStamp = key.versionTimestamp
            val result = b_2.o(IoDispatcher, "getFamilyUserRank", GetFamilyUserRankRequest(BaseRequest(PagedFamilyUserRankReq(familyId, queryIndex, pageSize, timeStamp, sortFlag)), null))
            if (result is ApiSuccess) {
                val list = result.data.ranks.records
                if (!list.isNullOrEmpty()) {
                    // The next key comes from the page index the server reports, not from the
                    // index that was requested. For example, a response with pageIndex 3 yields a
                    // key with index 4.
                    val nextIndex = (result.data.ranks.pageIndex + 1).toInt()
                    callback.onResult(list, FamilyRankQueryKey(nextIndex, result.data.ranks.versionTimestamp))
                    LogUtil.debug(TAG, "loadAfter success size:${list.size}, nextIndex:$nextIndex")
                    // Later-page results are posted to afterState.
                    afterState.postValue(PageNetworkState.SUCCESS_STATE)
                } else {
                    LogUtil.debug(TAG, "loadAfter no data")
                    // A null next key tells the paging library there are no more pages, so an
                    // empty page ends forward loading.
                    callback.onResult(emptyList(), null)
                    afterState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                // A failed request also passes a null key, so a single failure stops paging. The
                // error state carries result.toString() as its message.
                i_2.p(result, "loadAfter fail ", TAG)
                callback.onResult(emptyList(), null)
                afterState.postValue(ViewUtils.createErrorState(result.toString()))
            }
        }
    }

    /**
     * Nothing before the first page is ever loaded, so paging only moves forward.
     */
    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) = Unit

    /**
     * The first request always sends page 0 and timestamp 0. Every versionTimestamp carried
     * forward after that comes from a server response.
     */
    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, null) {
            val result = b_2.o(IoDispatcher, "getFamilyUserRank", GetFamilyUserRankRequest(BaseRequest(PagedFamilyUserRankReq(familyId, 0, pageSize, 0, sortFlag)), null))

            if (result is ApiSuccess) {
                val list = result.data.ranks.records
                if (!list.isNullOrEmpty()) {
                    val nextIndex = (result.data.ranks.pageIndex + 1).toInt()
                    // The previous key is null because loadBefore does nothing. For example, a
                    // first response with pageIndex 0 gives a next key with index 1.
                    callback.onResult(list, null, FamilyRankQueryKey(nextIndex, result.data.ranks.versionTimestamp))
                    LogUtil.debug(TAG, "loadInitial success size:${list.size}, nextIndex:${nextIndex}")
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                } else {
                    LogUtil.debug(TAG, "loadInitial no data")
                    callback.onResult(emptyList(), null, null)
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                i_2.p(result, "loadInitial fail ", TAG)
                // No data and no next key are returned, so the list stays empty and only the error
                // state reflects the failure.
                callback.onResult(emptyList(), null, null)
                initialState.postValue(ViewUtils.createErrorState(result.toString()))
            }
        }
    }

    companion object {
        private const val TAG = "FamilyUsersPageDataSource"
    }
}
