/*
 * Suspends until the view lifecycle is destroyed; collectLatest cancels an unfinished submitData
 * when a newer value arrives.
 */
package app.home2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

// 界面处于 STARTED 时收集分页数据并提交给列表
internal suspend fun RoomsFragment.repeatCollect() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.dispatcherHolder.collectLatest { adapter.submitData(it) }
}
