/*
 * Feeds the view model's paged room list into the list adapter while the fragment's view is at
 * least started.
 */
package app.home2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleCollector(fragment: NewUserListFragment) {
    // This suspends until the view lifecycle is destroyed. Collection stops when the view drops
    // below STARTED and restarts from the flow when it returns.
    fragment.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        // collectLatest cancels a still-running submitData as soon as a newer paging value is
        // emitted.
        fragment.viewModel.roomList.collectLatest {
            fragment.listAdapter.submitData(it)
        }
    }
}
