/*
 * Loads a family's member list page by page for the Paging library, using a key that the server
 * issues. loadInitial asks for dataId 0. loadAfter sends the key that came back with the previous
 * page. Each successful page passes the server's pagedDataId on as the next key, so the response,
 * not this class, decides where the next page starts. The two loads post RUNNING, SUCCESS or an
 * error state to separate LiveData fields, one for the first page and one for later pages.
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
import family.api.GetFamilyUsersRequest
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersReq
import com.telvilia.net.request.entity.BaseRequest
import app.view.ViewUtils

class FamilyUsersDataSource(private val familyId: Long) : PageKeyedDataSource<Long, Any>() {

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, Any>) {
        // postValue rather than setValue lets this call work from whatever thread the Paging
        // library uses to call loadInitial.
        initialLoadState.postValue(RUNNING_STATE)

        GlobalScope.launch(Dispatchers.Main) {
            // dataId 0 requests the first page; every later request sends a key taken from a
            // response.
            val r = b_2.o(Dispatchers.IO, "getFamilyUsers") {
                GetFamilyUsersRequest(
                    request = BaseRequest(
                        request = GetFamilyUsersReq(
                            familyId = familyId,
                            dataId = 0
                        )
                    )
                )
            }

            if (r is ApiSuccess) {
                val data = r.data
                val familyUsers = data.familyUsers

                if (!familyUsers.isNullOrEmpty()) {

                    // The previous key is null, so loadBefore is never requested. Whatever
                    // pagedDataId holds becomes params.key of the next loadAfter.
                    callback.onResult(familyUsers, null, data.pagedDataId)

                    LogUtil.debug(TAG, "loadInitial success size:${familyUsers.size}, nextIndex:${data.pagedDataId}")
                    initialLoadState.postValue(SUCCESS_STATE)
                } else {
                    LogUtil.debug(TAG, "loadInitial no data")
                    // An empty or null list gives null keys on both sides, which ends paging at
                    // once. It still counts as SUCCESS, so an empty family is not reported as an
                    // error.
                    callback.onResult(emptyList(), null, null)
                    initialLoadState.postValue(SUCCESS_STATE)
                }
            } else {
                ErrorLogger.logFailure(r, r, "loadInitial fail ", TAG)
                // The callback is still answered on failure so the load completes. With no next
                // key, no further pages are requested. The error text built from r goes to
                // initialLoadState.
                callback.onResult(emptyList(), null, null)
                initialLoadState.postValue(ViewUtils.createErrorState(r.toString()))
            }
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {
        // afterLoadState is set to running here, and the results below report back through it.
        afterLoadState.postValue(RUNNING_STATE)

        LogUtil.debug(TAG, "loadAfter requestIndex:${params.key}")
        GlobalScope.launch(Dispatchers.Main) {
            val r = b_2.o(Dispatchers.IO, "getFamilyUsers") {
                GetFamilyUsersRequest(
                    request = BaseRequest(
                        request = GetFamilyUsersReq(
                            familyId = familyId,
                            dataId = params.key
                        )
                    )
                )
            }

            if (r is ApiSuccess) {
                val data = r.data
                val familyUsers = data.familyUsers

                if (!familyUsers.isNullOrEmpty()) {

                    // Only the next key is passed back. For example, a page requested with key 40
                    // whose response carries pagedDataId 60 makes the next loadAfter send 60.
                    callback.onResult(familyUsers, data.pagedDataId)

                    afterLoadState.postValue(SUCCESS_STATE)
                    LogUtil.debug(TAG, "loadAfter success size:${familyUsers.size}")
                } else {
                    // An empty page ends paging with a null key.
                    callback.onResult(emptyList(), null)
                    afterLoadState.postValue(SUCCESS_STATE)
                    LogUtil.debug(TAG, "loadAfter no data")
                }
            } else {
                ErrorLogger.logFailure(r, r, "loadAfter fail ", TAG)
                // A failure also gives a null next key, so no more pages load from this source.
                // The error state goes to afterLoadState, leaving initialLoadState untouched.
                callback.onResult(emptyList(), null)
                afterLoadState.postValue(ViewUtils.createErrorState(r.toString()))
            }
        }
    }

    /**
     * Left empty because loadInitial always passes a null previous key, so Paging never needs it.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {
    }

    /**
     * Holds RUNNING, SUCCESS or the error state for the first page only; later pages report
     * through afterLoadState.
     */
    val initialLoadState = MutableLiveData<PageNetworkState>()
    val afterLoadState = MutableLiveData<PageNetworkState>()

    companion object {
        private const val TAG = "FamilyUsersPageDataSource"
    }
}
