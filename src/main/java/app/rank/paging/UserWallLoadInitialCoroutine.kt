/*
 * Loads the first UserWallData page from the data source's current pageIndex, advancing that
 * shared counter for the next key and posting success or an error state to loadState.
 */
package app.rank.paging

import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.bumptech.glide.load.engine.i_2
import app.view.ViewUtils

internal suspend fun UserWallDataSource.loadUserWallInitial(callback: LoadInitialCallback<Int, UserWallData>) {
    // The request uses pageIndex, the same counter that loadUserWallAfter increments, rather than
    // a fixed page number.
    when (val response = fetchUserWallPage(pageIndex)) {
        is ApiSuccess -> {
            val userWallData = response.data.userWallDataList
            if (!userWallData.isNullOrEmpty()) {
                callback.onResult(userWallData, null, ++pageIndex)
            } else {
                callback.onResult(emptyList(), null, null)
            }
            loadState.postValue(PageNetworkState.SUCCESS_STATE)
        }
        else -> {
            i_2.p(response, "loadInitial fail ", "PrinoLiaPageDataSource")
            // On failure the callback still completes with no keys, so no further pages load in
            // either direction.
            callback.onResult(emptyList(), null, null)
            loadState.postValue(ViewUtils.createErrorState("getPrinoLiaRecords loadInitial fail $response"))
        }
    }
}
