/*
 * Pages the users who liked a user's moments forward through paged requests, keyed by the likeId
 * of each page's last item. loadInitial passes a null key and loadAfter passes params.key. Each
 * logs the first likeId, gives Paging the list with the last likeId as the next key, and posts
 * RUNNING, then SUCCESS or an error state, to loadState. Unlike the comment source, no items are
 * filtered out, and a null list is treated as empty.
 */
package app.gift.source

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import app.moment2.UserMomentLikeListFetch
import app.net.error.ApiSuccess
import app.net.error.showFailure
import app.net.error.logFailure
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import app.view.ViewUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentLikeListReq
import com.telvilia.appbase.repository.moment.proto.UserMomentLikedUserInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MomentLikeDataSource(private val userId: Long) :
    PageKeyedDataSource<Long, UserMomentLikedUserInfo>() {

    val loadState = MutableLiveData<PageNetworkState>()
    val initialState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, UserMomentLikedUserInfo>,
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        // Launched without a dispatcher, so the body runs on GlobalScope's default dispatcher;
        // loadState is updated with postValue, which may be called off the main thread.
        GlobalScope.launch {
            val res = b_2.o(
                Dispatchers.IO,
                "getUserMomentLikeList",
                UserMomentLikeListFetch(
                    BaseRequest(
                        GetUserMomentLikeListReq(userId, null)
                    )
                )
            )
            if (res is ApiSuccess) {
                val list = res.data.userMomentLikeInfos
                LogUtil.debug(
                    "MomentLikedUsersPageDataSource",
                    "dataId:${list?.firstOrNull()?.likeId}"
                )
                // The next key is the last item's likeId, as in the comment source; a null or
                // empty list gives a null key and ends paging.
                callback.onResult(list ?: emptyList(), null, list?.lastOrNull()?.likeId)
                loadState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                res.logFailure("MomentLikedUsersPageDataSource", "getUserMomentLikeList")
                res.showFailure()
                // On failure both keys are null, so paging stops after an empty first page, and
                // the error text, including res, goes to loadState.
                callback.onResult(emptyList(), null, null)
                loadState.postValue(
                    ViewUtils.createErrorState("getUserMomentLikeList loadInitial fail. $res")
                )
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentLikedUserInfo>,
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, UserMomentLikedUserInfo>,
    ) {
        loadState.postValue(PageNetworkState.RUNNING_STATE)
        GlobalScope.launch {
            val res = b_2.o(
                Dispatchers.IO,
                "getUserMomentLikeList",
                UserMomentLikeListFetch(
                    BaseRequest(
                        GetUserMomentLikeListReq(userId, params.key)
                    )
                )
            )
            if (res is ApiSuccess) {
                val list = res.data.userMomentLikeInfos
                LogUtil.debug(
                    "MomentLikedUsersPageDataSource",
                    "dataId:${list?.firstOrNull()?.likeId}"
                )
                // A page with likeIds 40, 39 and 38 gives next key 38 for the following request;
                // an empty or null page gives a null key, which ends paging.
                callback.onResult(list ?: emptyList(), list?.lastOrNull()?.likeId)
                loadState.postValue(PageNetworkState.SUCCESS_STATE)
            } else {
                res.logFailure("MomentLikedUsersPageDataSource", "getUserMomentLikeList")
                res.showFailure()
                // A null next key stops further loadAfter calls after a failed page.
                callback.onResult(emptyList(), null)
                loadState.postValue(
                    ViewUtils.createErrorState("getUserMomentLikeList loadAfter fail. $res")
                )
            }
        }
    }

}
