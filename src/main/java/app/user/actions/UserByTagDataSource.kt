package app.user.actions

import D2.t_2
import U2.h_2
import Vj.i_2
import Z2.c_2
import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import app.paging.PageNetworkState
import ck.b_2
import com.telvilia.appbase.repository.user.proto.GetUserByTagReq
import com.telvilia.appbase.repository.user.proto.GetUserListByTagResult
import com.telvilia.appbase.repository.user.proto.UserInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each instance loads users for one tagId; initial and append progress are exposed separately.
 */
class UserByTagDataSource(val tagId: Long) : h_2() {

    val initialLoadState = MutableLiveData<PageNetworkState>()
    val afterLoadState = MutableLiveData<PageNetworkState>()

    override fun o0(params: t_2, callback: b_2) {
        // postValue is used because the state can be set off the main thread; observers see only
        // the latest posted value.
        initialLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = ApiRepository.instance.getUserRecommendList(
                GetUserByTagReq(page = 0, tagId = tagId)
            )) {
                is ApiSuccess<*> -> {
                    LogUtil.debug("UserByTagDatasource", "loadInitial return data ${result.data}")
                    @Suppress("UNCHECKED_CAST")
                    val userList: GetUserListByTagResult = result.data as GetUserListByTagResult
                    if (!userList.recommendInfos.isNullOrEmpty()) {
                        // The current user is left out of the list
                        val updatedList = ArrayList<UserInformation>()
                        // The non-null assertion holds because the isNullOrEmpty check above
                        // excludes null.
                        for (user in userList.recommendInfos!!) {
                            // The current uid is read again for every entry, so a list of 20 users
                            // makes 20 lookups.
                            if (user.userId != LocalUserRepository.getCurrentUid()) {
                                updatedList.add(user)
                            }
                        }
                        // The next key is page 1 even when filtering removed every user, so paging
                        // continues past an empty first page.
                        val requestParams = GetUserByTagReq(page = 1, tagId = tagId)
                        callback.a(updatedList, requestParams)
                    } else {
                        // A null next key means no further pages are requested after an empty
                        // initial result.
                        callback.a(emptyList(), null)
                    }
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is Failure -> {
                    com.bumptech.glide.load.engine.i_2.p(result, "loadInitial return error, ", "UserByTagDatasource")
                    callback.a(emptyList(), null)
                    // A server-side failure is still reported as success, so the UI shows an empty
                    // list rather than an error.
                    initialLoadState.postValue(PageNetworkState.SUCCESS_STATE)
                }
                is NetworkError -> {
                    LogUtil.debug("UserByTagDatasource", "loadInitial fail: network error")
                    callback.a(emptyList(), null)
                    // Only a network error reaches the error state, carrying its message for
                    // display.
                    initialLoadState.postValue(PageNetworkState.errorState(result.message()))
                }
            }
        }
    }

    override fun n0(params: i_2, callback: c_2) {
    }

    override fun m0(params: i_2, callback: c_2) {
        afterLoadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch(Dispatchers.Main) {
            // afterLoadState is set to running here, but nothing in this class sets it back.
            super.m0(params, callback)
        }
    }
}
