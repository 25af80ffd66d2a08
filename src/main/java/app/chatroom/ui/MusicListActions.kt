/*
 * Carries out the room music list's UI actions, one action per instance, chosen by the input code
 * given at construction: opening the add or delete page, scrolling to the playing track, reloading
 * the list, reacting to track, progress and play-mode changes, and playing a whole tab. It
 * implements Function1 so it can be passed where a one-argument callback is expected, and what the
 * argument holds depends on the code. Every branch reads the fragment's adapter, view model and
 * binding at call time. The binding is cast with as?, so a missing or different binding turns view
 * updates into no-ops.
 */
package app.chatroom.ui

import app.musicplaylist.MusicPlaylistFragment
import com.telvilia.vgo.R
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import alphabet.ScrollRunnable
import analytics.Analytics
import app.ui.binding.ProgressBinding
import music.MusicInfo
import app.music.select.MusicAddFragment
import app.musicplaylist.MusicPlaylistFragment as MusicDeleteFragment
import app.music2.MusicPlayerManager
import roomstate.RoomState
import app.util2.TimeUtils
import app.ui.dispatch3.AnalyticsEvent

/**
 * input selects the branch in invoke: codes 0 to 6 have their own branches, and every other value
 * falls through to play-all.
 */
class MusicListActions(
    private val fragment: RoomMusicFragment,
    private val input: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (input) {
            0 -> {
                // The add page only opens when isAdded returns true. With no parent it covers the
                // whole activity content; inside the dialog it is shown by the dialog itself.
                if (fragment.isAdded) {
                    val parent = fragment.parentFragment
                    if (parent == null) {
                        // commitAllowingStateLoss lets this go through even after the activity has
                        // saved its state, where commit would throw IllegalStateException.
                        fragment.parentFragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(android.R.id.content, MusicAddFragment(), null)
                            .commitAllowingStateLoss()
                    } else {
                        (parent as? MusicPlayListDialogFragment)?.showAddMusicFragment()
                        // The add-entry event is logged only on the dialog path, even when the
                        // parent is not a MusicPlayListDialogFragment and nothing is shown.
                        Analytics.logEvent("r_music_add_entry")
                    }
                }
            }
            1 -> {
                val parentFragment = fragment.parentFragment
                if (parentFragment == null) {
                    fragment.parentFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .replace(android.R.id.content, MusicDeleteFragment(), null)
                        .commit()
                } else {
                    val parent = parentFragment as? MusicPlayListDialogFragment
                    if (parent != null) {
                        // 在对话框内时，通过父页面MusicPlayListDialogFragment的FragmentManager加载删除页面
                        parent.childFragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment_container, MusicDeleteFragment(), "MusicDeleteFragment")
                            .commit()

                    }
                    // Logged for any parent, including one that is not the dialog, in which case
                    // no page is shown.
                    Analytics.logEvent("r_music_edit_entry")
                }
            }
            2 -> {
                val adapter = fragment.adapter
                val current = adapter.currentMusic
                // indexOf returns -1 when the current track is not in the list, so both a null and
                // a stale current item skip the scroll but still log the event.
                val position = if (current == null) -1 else (adapter.items as List<*>).indexOf(current)


                if (position >= 0) {
                    val binding = fragment.binding as? ProgressBinding
                    if (binding != null) {
                        val recyclerView = binding.recyclerView
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            val itemView: View? = layoutManager.findViewByPosition(position)
                            // Centers the row: with a 1000 px list and a 200 px row the offset is
                            // 400, putting the row's top 400 px down. A row that is not laid out
                            // has no view, so half the list height is used instead.
                            val offset = if (itemView != null) (recyclerView.height - itemView.height) / 2 else recyclerView.height / 2


                            layoutManager.scrollToPositionWithOffset(position, offset)
                            // Posted rather than run now, so it runs only after the pending scroll
                            // request from the line above.
                            recyclerView.post(ScrollRunnable(fragment, layoutManager, position, recyclerView, 5))
                        }
                    }
                }

                Analytics.logEvent("r_music_position")
            }
            3 -> {
                // The incoming list is used only in follower mode.
                val newData = value as List<MusicInfo>?
                val binding = fragment.binding as? ProgressBinding
                if (binding != null) {
                    val viewModel = fragment.viewModel
                    if (viewModel.isFollower) {
                        Analytics.logEvent("r_music_search")
                        // In follower mode the incoming list is shown as is, and a null list
                        // throws at newData!!.
                        fragment.adapter.setItems(newData!!)
                        fragment.updateEmptyState(true, false)
                        binding.emptyView.visibility = if (newData.isEmpty()) View.VISIBLE else View.GONE
                    } else {

                        // Otherwise the incoming value is ignored and the list is re-read from the
                        // view model for the selected tab, where position 1 picks the second list.
                        val tabPosition = binding.tabLayout.selectedTabPosition

                        val filteredList = viewModel.getMusicList(tabPosition == 1)
                        fragment.adapter.setItems(filteredList)
                        fragment.updateEmptyState(false, binding.tabLayout.selectedTabPosition == 1)
                        binding.emptyView.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
                    }
                    // Posted so it runs after setItems has been applied to the view.
                    val r2 = MusicRunnable(fragment, 0)
                    binding.recyclerView.post(r2)
                }
            }
            4 -> {
                val currentItem = value as MusicInfo?
                val adapter1 = fragment.adapter
                adapter1.currentMusic = currentItem
                // Any row's display may depend on currentMusic, so the whole adapter is redrawn
                // rather than single items.
                adapter1.notifyDataSetChanged()

                // With no track, progress and times are cleared and the controls and bottom panel
                // hidden; a new track only shows the play controls again and leaves bottomPanel as
                // it was.
                if (currentItem == null) {
                    val binding2 = fragment.binding
                    (binding2 as? ProgressBinding)?.progressBar?.progress = 0
                    val binding3 = fragment.binding
                    (binding3 as? ProgressBinding)?.positionText?.text = null
                    val binding4 = fragment.binding
                    (binding4 as? ProgressBinding)?.durationText?.text = null
                    val binding5 = fragment.binding
                    (binding5 as? ProgressBinding)?.playControls?.visibility = View.GONE
                    val binding6 = fragment.binding
                    (binding6 as? ProgressBinding)?.bottomPanel?.visibility = View.GONE
                } else {
                    val binding = fragment.binding
                    (binding as? ProgressBinding)?.playControls?.visibility = View.VISIBLE
                }
                // A null play mode falls back to 0.
                val value = fragment.getPlayViewModel().playMode.value as Int?
                fragment.updatePlayMode(value ?: 0)
                (fragment.binding as? ProgressBinding)?.recyclerView?.post(MusicRunnable(fragment, 1))
            }
            5 -> {
                val position = value as Long?

                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    val duration = RoomState.configHolder.getMusicDuration()
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            val durationText = (fragment.binding as? ProgressBinding)?.durationText
                            durationText?.text = TimeUtils.formatMillisToMinuteTime(duration)
                            val positionText = (fragment.binding as? ProgressBinding)?.positionText
                            if (positionText != null) {
                                positionText.text = TimeUtils.formatMillisToMinuteTime(position!!)
                            }
                            val progressBar = (fragment.binding as? ProgressBinding)?.progressBar
                            // Percent of duration: 30000 ms of 120000 ms gives 25. A zero duration
                            // makes the float division Infinity or NaN, which toInt turns into
                            // Int.MAX_VALUE or 0.
                            progressBar?.progress = (position!! * 100.0f / duration).toInt()
                        }
                    }
                }
            }
            6 -> {
                // A null or non-Int value throws at this cast.
                val value = value as Int
                val adapter1 = fragment.adapter
                // The same value is both stored on the adapter and passed to updatePlayMode, and
                // all rows are rebound.
                adapter1.playerView = value
                adapter1.notifyDataSetChanged()
                fragment.updatePlayMode(value)
            }
            else -> {
                // Reached by input 7 and any other code; a missing binding counts as tab 0.
                val selectedTabPos = (fragment.binding as? ProgressBinding)?.tabLayout?.selectedTabPosition ?: 0
                val isInfoTabPos = (selectedTabPos == 1)
                // The player gets type 0 or 1, while the logged type is 1 or 2, the same 1-based
                // tab number that tab clicks log.
                val type = if (isInfoTabPos) 1 else 0

                val musicList = fragment.viewModel.getMusicList(isInfoTabPos)

                // An empty tab starts nothing, but the event below is still logged.
                if (musicList.isNotEmpty()) {
                    MusicPlayerManager.getInstance().playMusicList(type, musicList)
                }
                Analytics.logEvent(AnalyticsEvent("r_music_play_all", 7).apply {
                    putString("type", (if (isInfoTabPos) 2 else 1).toString())
                })
            }
        }
        // Unit is returned for every code, because the Function1 callback must return a value.
        return Unit
    }
}
