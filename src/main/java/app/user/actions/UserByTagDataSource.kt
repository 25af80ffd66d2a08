/*
 * Pages users for one tag from the user repository and reports load progress through two LiveData
 * fields. The initial load requests page 0, removes the current user and gives the paging library
 * a key for page 1. Later pages are delegated to UserByTagLoadRange, which receives this source,
 * the params and the callback. loadBefore is empty, so the list only grows by appending.
 */
package app.user.actions

import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import component.AppComponentProvider
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.user.proto.GetUserByTagReq
import com.telvilia.appbase.repository.user.proto.GetUserListByTagResult
import com.telvilia.appbase.repository.user.proto.UserInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserByTagDataSource(val tagId: Long) : PageKeyedDataSource<GetUserByTagReq, UserInformation>() {

    /**
     * Tracks only the first page: RUNNING, then SUCCESS, or an error carrying a message.
     */
    val initialLoadState = MutableLiveData<PageNetworkState>()
    /**
     * Tracks appended pages; LambdaDispatcher kind 0 reads this field.
     */
    val afterLoadState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(params: LoadInitialParams<GetUserByTagReq>, callback: LoadInitialCallback<GetUserByTagReq, UserInformation>) {
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = AppComponentProvider.userRepository().recommendList(
                GetUserByTagReq(tagId, 0)
            )) {
                is ApiSuccess<*> -> {
                    LogUtil.debug("UserByTagDatasource", "loadInitial return data ${result.data}")
                    @Suppress("UNCHECKED_CAST")
                    val userList: GetUserListByTagResult = result.data as GetUserListByTagResult
                    // A null or empty recommendInfos list goes to the else branch, which passes a
                    // null next key and so ends paging.
                    if (!userList.recommendInfos.isNullOrEmpty()) {
                        // The current user is left out of the list
                        val updatedList = ArrayList<UserInformation>()
                        for (user in userList.recommendInfos!!) {
                            // The current uid is looked up again for every user in the list.
                            if (user.userId != LocalUserRepository.getCurrentUid()) {
                                updatedList.add(user)
                            }
                        }
                        val requestParams = GetUserByTagReq(tagId, 1)
                        // A null previous key means loadBefore is never requested, and the page-1
                        // key is what loadAfter receives next.
                        callback.onResult(updatedList, null, requestParams)
                    } else {
                        callback.onResult(emptyList(), null, null)
                    }
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    // A server-side failure is only logged; the empty result with SUCCESS shows an
                    // empty list rather than an error.
                    com.bumptech.glide.load.engine.i_2.p(result, "loadInitial return error, ", "UserByTagDatasource")
                    callback.onResult(emptyList(), null, null)
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is NetworkError -> {
                    LogUtil.debug("UserByTagDatasource", "loadInitial fail: network error")
                    // onResult is still called with an empty list so the paging library is not
                    // left waiting.
                    callback.onResult(emptyList(), null, null)
                    // Only a network error exposes an error state, carrying the result's message.
                    initialLoadState.postValue(PageNetworkState.errorState(result.message()))
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<GetUserByTagReq>, callback: LoadCallback<GetUserByTagReq, UserInformation>) {
    }

    override fun loadAfter(params: LoadParams<GetUserByTagReq>, callback: LoadCallback<GetUserByTagReq, UserInformation>) {
        // RUNNING is posted before the coroutine starts, so observers see it at once.
        afterLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // afterLoadState is set to running here; loadRange sets it back.
            UserByTagLoadRange(this@UserByTagDataSource, params, callback).loadRange()
        }
    }
}
