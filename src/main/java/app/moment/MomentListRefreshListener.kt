/*
 * Serves a moment list fragment both as its pull-to-refresh listener and as the callback for an
 * activity result about a moment. A refresh calls onDataLoaded and then reloads the view model,
 * and a result either reports a deletion or swaps the changed moment into the list.
 */
package app.moment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.paging.AsyncPagedListDiffer

internal class MomentListRefreshListener(
        private val fragment: UserMomentListFragment) : ActivityResultCallback<ActivityResult>, OnRefreshListener {

        override fun onRefresh(refreshLayout: RefreshLayout) {
            fragment.onDataLoaded?.invoke()
            fragment.getViewModel().reload()
        }

        override fun onActivityResult(result: ActivityResult) {
            // -1 is Activity.RESULT_OK, so cancelled results are ignored.
            if (result.resultCode != -1) {
                return
            }
            val data = result.data
            if (data != null && data.getBooleanExtra("momentDeleted", false)) {
                fragment.onMomentDeleted()
            } else if (data != null) {
                val changedMomentInfo = data.getParcelableExtra<UserMomentInfo>("momentInfo") ?: return
                // Looks up the old copy by moment id in a snapshot of the adapter's current paged
                // list; if that moment is not loaded, nothing is updated.
                val oldMomentInfo = (fragment.momentAdapter.d as AsyncPagedListDiffer<UserMomentInfo>).currentList
                    ?.snapshot()
                    ?.find { it.momentId == changedMomentInfo.momentId }
                if (oldMomentInfo != null) {
                    fragment.updateMomentInfo(oldMomentInfo, changedMomentInfo)
                }
            }
        }
    }
