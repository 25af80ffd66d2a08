package app.moment7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagedList
import app.paging.LoadStatus
import app.paging.PageNetworkState

/**
 * The outcome of loading a moment's like list: whether the request succeeded and how many likes
 * the first page brought.
 */
class LikeListState(val isRequestSuccess: Boolean, val itemCount: Int)

/**
 * Joins the list's refresh state and its pages into a [LikeListState]: null while loading, and a
 * state once the first load has succeeded or failed (with the number of likes loaded).
 */
fun likeStateOf(
    refreshState: LiveData<PageNetworkState>,
    pagedList: LiveData<PagedList<*>>,
): LiveData<LikeListState?> {
    val result = MediatorLiveData<LikeListState?>()
    val update = {
        val state = refreshState.value
        result.value = when (state?.status) {
            LoadStatus.SUCCESS -> LikeListState(true, pagedList.value?.size ?: 0)
            LoadStatus.FAILED -> LikeListState(false, 0)
            else -> null
        }
    }
    result.addSource(refreshState) { update() }
    result.addSource(pagedList) { update() }
    return result
}
