/*
 * Loads one later page of users for a tag while paging. It asks the user repository's
 * recommendList for the data source's tag and the page index held in the current key. It then
 * hands the users to the paging callback and posts a load state to the data source's
 * afterLoadState. The data source supplies the tag and receives the state updates, and the key
 * carries the page index forward. Each of the three branches calls onResult once.
 */
package app.user.actions

import component.AppComponentProvider
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import app.view.ViewUtils
import logging.ErrorLogger
import com.telvilia.appbase.repository.user.proto.GetUserByTagReq
import com.telvilia.appbase.repository.user.proto.UserInformation

class UserByTagLoadRange(
    private val dataSource: UserByTagDataSource,
    private val pageParams: LoadParams<GetUserByTagReq>,
    private val callback: LoadCallback<GetUserByTagReq, UserInformation>
) {
    suspend fun loadRange() {
        when (
            val result = AppComponentProvider.userRepository().recommendList(
                GetUserByTagReq(dataSource.tagId, pageParams.key.pageIndex)
            )
        ) {
            is ApiSuccess -> {
                LogUtil.debug(
                    "UserByTagDatasource",
                    "loadRange return data ${result.data}"
                )
                val recommendInfos = result.data.recommendInfos
                if (!recommendInfos.isNullOrEmpty()) {
                    // the current user is left out of the recommendations
                    val list = recommendInfos.filter {
                        it.userId != LocalUserRepository.getCurrentUid()
                    }
                    // The next key keeps the tag and adds one to the page index, so page 3 leads
                    // to a request for page 4. Paging goes on even if filtering removed every user
                    // from this page.
                    callback.onResult(
                        list,
                        GetUserByTagReq(dataSource.tagId, pageParams.key.pageIndex + 1)
                    )
                } else {
                    // A null next key tells paging there are no more pages. The failure and
                    // network error branches pass null in the same way.
                    callback.onResult(emptyList(), null)
                }
                // The success branch reports through afterLoadState, as the failure branches
                // do.
                dataSource.afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
            }
            is Failure -> {
                ErrorLogger.logFailure(
                    result, result,
                    "loadRange return error, ",
                    "UserByTagDatasource"
                )
                callback.onResult(emptyList(), null)
                dataSource.afterLoadState.postValue(PageNetworkState.SUCCESS_STATE)
            }

            is NetworkError -> {
                LogUtil.debug("UserByTagDatasource", "loadInitial fail: network error")
                callback.onResult(emptyList(), null)
                // Only this branch posts an error state, and it builds that state from the network
                // error's message.
                dataSource.afterLoadState.postValue(
                    ViewUtils.createErrorState(
                        result.message()
                    )
                )
            }
        }
    }
}
