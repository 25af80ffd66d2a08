/*
 * Loads one later page of moments as a suspend lambda, taking the key from params and the userId
 * and loadType from the given MomentListPageDataSource.
 */
package app.gift.source

import kotlinx.coroutines.CoroutineScope
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo

class MomentListPageLoader(
    private val source: MomentListPageDataSource,
    private val params: LoadParams<Long>,
    private val callback: LoadCallback<Long, UserMomentInfo>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        load()
    }

    suspend fun load() {
        val list = source.fetchMoments(params.key, source.userId, source.loadType)
        if (!list.isNullOrEmpty()) {
            callback.onResult(list, list.last().momentId)
        } else {
            callback.onResult(emptyList(), null)
        }
        // Success is posted only for a non-null list, so a null result leaves loadState unchanged
        // while paging still ends with a null key.
        if (list != null) source.loadState.postValue(PageNetworkState.SUCCESS_STATE)
    }
}
