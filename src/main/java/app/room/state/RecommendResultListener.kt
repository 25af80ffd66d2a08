/*
 * Handles pull-to-refresh and the join screen's result for FamilyRecommendFragment. Refresh
 * invalidates the current paged data source and refetches the user's family info in the view model
 * scope. A result code of 1001 with a positive family_id marks the matching row as applying and
 * redraws only that row.
 */
package app.room.state

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import androidx.paging.PagedList

class RecommendResultListener(fragment: FamilyRecommendFragment) : ActivityResultCallback<ActivityResult>, OnRefreshListener {

    private val fragment: FamilyRecommendFragment = fragment

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val viewModel = fragment.viewModel
        viewModel.state.value?.dataSource?.invalidate()
        viewModel.viewModelScope.launch { viewModel.fetchMyFamilyInfo() }
    }

    override fun onActivityResult(param: ActivityResult) {
        val resultCode = param.resultCode
        if (resultCode != 1001) {
            return
        }
        val data = param.data
        val familyId = data?.getLongExtra("family_id", 0L) ?: 0L
        // A missing intent or extra reads as 0 and is ignored, as is any non-positive id.
        if (familyId <= 0L) {
            return
        }

        val list = fragment.adapter.currentList
        val info = list?.find { it.id == familyId } ?: return
        // The item is changed in place, so no new list is submitted and the row must be notified
        // by hand.
        info.applying = true
        val list2 = fragment.adapter.currentList
        val logoIndex = list2?.indexOf(info) ?: -1
        if (logoIndex != -1) {
            fragment.adapter.notifyItemChanged(logoIndex)
        }
    }
}
