/*
 * Pages UserBelriLorRecord items for the Android Paging library, fetching each page from
 * BelriLorService and reporting progress through two LiveData fields. loadInitial asks for key 0
 * and loadAfter asks for the key the previous page handed back. Each launches a coroutine on the
 * main dispatcher that hands the service call to b_2.o with Dispatchers.IO, then branches on the
 * result type. A non-empty page sets the next key to the id of its first record. An empty page, a
 * Failure or a NetworkError delivers an empty list with a null key, which stops further paging.
 */
package belrilor

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource.LoadCallback
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.belrilor.BelriLorService
import com.telvilia.chatroom.repository.belrilor.proto.GetBelriLorRecordReq
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord
import com.telvilia.net.request.entity.BaseRequest
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.paging.PageKeyedDataSource.LoadParams
import app.log.LogUtil
import app.network.ServiceFactory
import app.paging.PageNetworkState
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import androidx.paging.PageKeyedDataSource
import app.view.ViewUtils

class BelriLorRecordDataSource  : PageKeyedDataSource<Long, UserBelriLorRecord>() {

    /**
     * Observers watch these for the state of the first load and of later appends; postValue lets
     * them be set from any thread.
     */
    val initialLoadState: MutableLiveData<PageNetworkState> = MutableLiveData()
    val afterLoadState: MutableLiveData<PageNetworkState> = MutableLiveData()


    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, UserBelriLorRecord>) {
        // RUNNING is posted before the coroutine starts, so observers see loading at once.
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // Key 0 requests the first page.
            val request = BaseRequest(GetBelriLorRecordReq(0L))
            when (val serviceResult = b_2.o(Dispatchers.IO, "getUserBelriLorRecord") {
                    ServiceFactory.createService(BelriLorService::class.java).getUserBelriLorRecord(request)
            }) {
                    is ApiSuccess -> {
                        val data = serviceResult.data
                        val size: Int? = data.userBelriLorList?.size
                        LogUtil.debug("BelriLorRecordListPageDataSource","loadInitial return data size:$size")
                        LogUtil.debug("BelriLorRecordListPageDataSource","data $data")
                        val userBelriLorList = data.userBelriLorList
                        if (userBelriLorList != null && userBelriLorList.isNotEmpty()) {
                            // The next key is the id of the first record in the list: a page with
                            // ids 42, 41, 40 makes 42 the key passed to loadAfter.
                            val asc = userBelriLorList.first().id
                            LogUtil.debug("BelriLorRecordListPageDataSource","loadInitial nextIndex: $asc")
                            // A null previous key means the library never calls loadBefore.
                            callback.onResult(userBelriLorList, null, asc)
                        }else{
                            // A null next key tells the library there are no more pages.
                            callback.onResult(emptyList(), null, null)
                        }
                        initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    }
                    is Failure -> {
                        LogUtil.debug("BelriLorRecordListPageDataSource","loadInitial return error, code: ${serviceResult.code}")
                        // A Failure still posts SUCCESS_STATE, so observers get an empty list with
                        // no error. Only NetworkError posts an error state, built from its
                        // message.
                        callback.onResult(arrayListOf(), null, null)
                        initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                    }
                    is NetworkError -> {
                        LogUtil.debug("BelriLorRecordListPageDataSource","loadInitial fail: network error")
                        callback.onResult(arrayListOf(), null, null)
                        initialLoadState.postValue(ViewUtils.createErrorState(serviceResult.message()))
                    }

            }
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, UserBelriLorRecord>) {
        afterLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // params.key is the id that the previous loadInitial or loadAfter passed as its next
            // key.
            val nextIndex = params.key
            val request = BaseRequest(GetBelriLorRecordReq(nextIndex))
            when (val serviceResult = b_2.o(Dispatchers.IO, "getUserBelriLorRecord") {
                ServiceFactory.createService(BelriLorService::class.java).getUserBelriLorRecord(request)
            }) {
                is ApiSuccess -> {
                    val data = serviceResult.data
                    val size: Int? = data.userBelriLorList?.size
                    LogUtil.debug(
                        "BelriLorRecordListPageDataSource",
                        "loadAfter return data size:$size"
                    )
                    val userBelriLorList = data.userBelriLorList
                    if (userBelriLorList != null && userBelriLorList.isNotEmpty()) {
                        // Same rule as loadInitial: the first record's id becomes the key for the
                        // following loadAfter.
                        val asc = userBelriLorList.first().id
                        LogUtil.debug("BelriLorRecordListPageDataSource","loadAfter nextIndex: $asc")
                        callback.onResult(userBelriLorList, asc)
                    } else {
                        // Null ends appending, so the library makes no further loadAfter calls.
                        callback.onResult(emptyList(), null)
                    }
                    afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    LogUtil.debug("BelriLorRecordListPageDataSource","loadAfter return error, code: ${serviceResult.code}")
                    callback.onResult(arrayListOf(), null)
                    afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is NetworkError -> {
                    LogUtil.debug("BelriLorRecordListPageDataSource","loadAfter fail: network error")
                    callback.onResult(arrayListOf(), null)
                    // Only this branch posts an error to afterLoadState; the Failure branch above
                    // posts success.
                    afterLoadState.postValue(ViewUtils.createErrorState(serviceResult.message()))
                }
            }
        }
    }

    /**
     * Left empty; since no previous key is ever given, paging runs only forward.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, UserBelriLorRecord>) {
    }
}
