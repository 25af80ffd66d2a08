/*
 * Reloads the music list when a tab is picked. It takes the tab's list from the view model, where
 * position 1 picks the second list, shows or hides the empty view, posts a MusicRunnable and logs
 * the click. Reselecting or leaving a tab does nothing.
 */
package app.chatroom.ui

import app.musicplaylist.MusicPlaylistFragment
import android.view.View
import com.google.android.material.tabs.TabLayout
import analytics.Analytics
import app.ui.binding.ProgressBinding
import app.ui.dispatch3.AnalyticsEvent

class MusicTabSelectedListener(
    private val playlistFragment: RoomMusicFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val fragment = playlistFragment

        val filteredList = fragment.viewModel.getMusicList(tab.position == 1)

        fragment.adapter.setItems(filteredList)

        // updateEmptyState is called only for an empty list; a non-empty one just hides the empty
        // view.
        if (filteredList.isEmpty()) {
            fragment.updateEmptyState(false, tab.position == 1)
            (fragment.binding as? ProgressBinding)?.emptyView?.visibility = View.VISIBLE
        } else {
            (fragment.binding as? ProgressBinding)?.emptyView?.visibility = View.GONE
        }

        val runnable = MusicRunnable(playlistFragment, 2)
        (fragment.binding as? ProgressBinding)?.recyclerView?.post(runnable)
        Analytics.logEvent(AnalyticsEvent("r_music_tab_click", 7).apply {
            // The logged type is 1-based: tab 0 gives "1" and tab 1 gives "2".
            val type = tab.position + 1
            putString("type", type.toString())
        })
    }
}
