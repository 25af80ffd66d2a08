/*
 * Collects the fragment's view-model state, and collectLatest cancels the pending submitData call
 * whenever a newer PagingData arrives.
 */
package app.moment6

import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment
import kotlinx.coroutines.flow.collectLatest

class FriendSearchLauncher(val fragment: SearchFriendForMentionFragment) {
    suspend fun launch() {
        fragment.viewModel.state.collectLatest(FriendSearchCollector(fragment)::invoke)
    }
}
