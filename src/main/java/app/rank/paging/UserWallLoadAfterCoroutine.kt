/*
 * Loads the page after params.key for UserWallDataSource. It passes ++pageIndex as the next key
 * when the list is non-empty, and a null key otherwise. It then posts the outcome to loadState.
 */
package app.rank.paging

import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.bumptech.glide.load.engine.i_2
import app.view.ViewUtils

/**
 * Suspends in the caller's coroutine and launches nothing itself.
 */
internal suspend fun UserWallDataSource.loadUserWallAfter(
    params: LoadParams<Int>,
    callback: LoadCallback<Int, UserWallData>,
) {
    when (val response = fetchUserWallPage(params.key)) {
        is ApiSuccess -> {
            val userWallData = response.data.userWallDataList
            // A null list is treated the same as an empty one and ends paging.
            if (!userWallData.isNullOrEmpty()) {
                callback.onResult(userWallData, ++pageIndex)
            } else {
                callback.onResult(emptyList(), null)
            }
            loadState.postValue(PageNetworkState.SUCCESS_STATE)
        }
        else -> {
            i_2.p(response, "load fail ", "PrinoLiaPageDataSource")
            callback.onResult(emptyList(), null)
            loadState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadAfter fail $response"))
        }
    }
}
