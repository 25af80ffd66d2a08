/*
 * Searches a family's members by keyword through the searchFamilyUser call and pages forward
 * through the results. Each page is keyed by the pagedDataId the server returns, which is passed
 * back unchanged as the cursor for the next request. Loads run as coroutines on the main
 * dispatcher, with the call made through b_2.o on IoDispatcher. The first page reports its status
 * to initialState and later pages report to afterState. An analytics event is logged once a first
 * page with users arrives.
 */
package app.family.rank

import androidx.paging.PageKeyedDataSource.LoadInitialParams
import analytics.Analytics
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
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersResult
import com.telvilia.appbase.repository.family.proto.SearchFamilyUserReq
import com.telvilia.net.request.entity.BaseRequest
import family.api.SearchFamilyUserCall
import app.view.ViewUtils

class FamilyUsersPageDataSource(
    private val familyId: Long,
    private val keyword: String
) :
    PageKeyedDataSource<Any, Any>() {
    /**
     * Status of loadAfter requests. Both status fields are public and mutable, so code outside
     * this class can post to them as well.
     */
    val afterState = MutableLiveData<PageNetworkState>()
    val initialState = MutableLiveData<PageNetworkState>()

    /**
     * The key is the previous response's pagedDataId. It is read as a Number and widened to Long
     * for the request, and a non-numeric key would throw on the cast.
     */
    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        afterState.postValue(PageNetworkState.RUNNING_STATE)
        LogUtil.debug(TAG, "loadAfter requestIndex:" + params.key)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, null) {
            val result = b_2.o(IoDispatcher, "searchFamilyUser", SearchFamilyUserCall(BaseRequest(SearchFamilyUserReq(familyId, keyword, (params.key as Number).toLong())), null))
            if (result is ApiSuccess) {
                val list = result.data.familyUsers
                if (!list.isNullOrEmpty()) {
                    // Unlike the rank source, the next key is not computed here: the server's
                    // pagedDataId is handed straight back as the next cursor.
                    val nextIndex = result.data.pagedDataId
                    callback.onResult(list, nextIndex)
                    // Success on a later page is posted to afterState.
                    afterState.postValue(PageNetworkState.SUCCESS_STATE)
                    LogUtil.debug(TAG, "loadAfter success size:${list.size}")
                } else {
                    // A null next key ends forward paging, so an empty page or a failed request
                    // stops any further loadAfter calls.
                    callback.onResult(emptyList(), null)
                    afterState.postValue(PageNetworkState.SUCCESS_STATE)
                    LogUtil.debug(TAG, "loadAfter no data")
                }
            } else {
                i_2.p(result, "loadAfter fail ", TAG)
                callback.onResult(emptyList(), null)
                afterState.postValue(ViewUtils.createErrorState(result.toString()))
            }
        }
    }

    /**
     * No backward paging: pages are only ever appended after the first.
     */
    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) = Unit

    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any, Any>) {
        initialState.postValue(PageNetworkState.RUNNING_STATE)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, null) {
            // The first search sends 0 as the cursor. Later requests send whatever pagedDataId the
            // previous response returned.
            val result = b_2.o(IoDispatcher, "searchFamilyUser", SearchFamilyUserCall(BaseRequest(SearchFamilyUserReq(familyId, keyword, 0)), null))
            if (result is ApiSuccess) {
                val list = result.data.familyUsers
                if (!list.isNullOrEmpty()) {
                    val nextIndex = result.data.pagedDataId
                    callback.onResult(list, null, nextIndex)
                    LogUtil.debug(TAG, "loadInitial success size:${list.size}, nextIndex:$nextIndex")
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)

                    // The event fires only when the first page holds at least one user. Empty
                    // results, failures and later pages log nothing.
                    Analytics.logEvent("fam_member_search")
                } else {
                    LogUtil.debug(TAG, "loadInitial no data")
                    callback.onResult(emptyList(), null, null)
                    initialState.postValue(PageNetworkState.SUCCESS_STATE)
                }
            } else {
                i_2.p(result, "loadInitial fail ", TAG)
                // On failure the list stays empty with no next key, and the error state carries
                // result.toString() as its message.
                callback.onResult(emptyList(), null, null)
                initialState.postValue(ViewUtils.createErrorState(result.toString()))
            }
        }
    }

    companion object {
        private const val TAG = "FamilyUsersPageDataSource"
    }
}
