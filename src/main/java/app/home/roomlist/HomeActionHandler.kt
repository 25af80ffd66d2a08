/*
 * Handles three home screen callbacks chosen by type: 0 opens search, 1 applies tab display
 * settings from a DisplayTabInfo, and any other value feeds recommended rooms from an event into
 * the shared floating view. For type 1 it saves the settings per user, updates an already open new
 * user list, rebuilds the fragment's tab list in place and tells the pager adapter to refresh.
 */
package app.home.roomlist

import app.event.Event
import android.content.Intent
import com.telvilia.chatroom.repository.room.imnotify.proto.RecommendRoomInfo
import com.telvilia.vgo.module.search.SearchActivity
import explore.DisplayTabInfo
import app.elnodex.RecommendRoomFloatingView
import app.home2.NewUserListFragment
import app.login.LocalUserRepository
import app.util2.AppPreferences
import app.log.LogUtil

class HomeActionHandler(val fragment: HomeFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
            }
            1 -> {
                val info = value as DisplayTabInfo
                val related = fragment.tabList
                // Taken before the list is cleared below; -1 means the tab was absent, and the
                // later > 0 tests also ignore position 0.
                val index = related.indexOf("newUserRoom")
                val strategy = info.newUserSquareStrategy ?: 0
                // Both preference keys carry the current uid, so each user keeps separate values;
                // nothing is stored when no uid is known.
                LocalUserRepository.getCurrentUid()?.let { uid ->
                    AppPreferences.instance!!.putInt(strategy, "new_user_square_strategy-$uid")
                }
                LocalUserRepository.getCurrentUid()?.let { uid ->
                    AppPreferences.instance!!.putBoolean("home_tab_display_new_user_square-$uid", info.homeTabDisplayNewUserSquare)
                }
                info.newUserSquareStrategy?.let { strategyValue ->
                    if (strategyValue > 0 && index > 0) {
                        val adapter = fragment.adapter
                        // pager pages are tagged "f" + item id
                        val newUserFragment = fragment.getChildFragmentManager().findFragmentByTag("f" + adapter.getItemId(index)) as? NewUserListFragment
                        newUserFragment?.let { listFragment ->
                            val viewModel = listFragment.viewModel
                            // Only a changed count is pushed, so an equal strategy emits nothing
                            // new to countFlow.
                            if (viewModel.count != strategyValue) {
                                viewModel.count = strategyValue
                                val countFlow = viewModel.countFlow
                                countFlow.update(null, strategyValue)
                            }
                        }
                    }
                }
                // The list is rebuilt in a fixed order: related, optional newUserRoom, room,
                // optional latest, optional explore.
                related.clear()
                related.add("related")
                // A positive strategy always adds the tab and hands the value to the adapter as
                // payload; otherwise the tab survives only if it was already present, e.g. an old
                // list [related, newUserRoom, room] with strategy 0 keeps it at index 1.
                if ((info.newUserSquareStrategy ?: 0) > 0) {
                    fragment.adapter.payload = info.newUserSquareStrategy
                    related.add("newUserRoom")
                } else {
                    if (index > 0) {
                        related.add("newUserRoom")
                    }
                }
                related.add("room")
                if (info.displayNewTab) {
                    related.add("latest")
                }
                if (info.displayExplore) {
                    related.add("explore")
                }
                val adapter = fragment.adapter
                LogUtil.debug("HomeFragment", "update tab count, list: ${(adapter.owner as HomeFragment).tabList}")
                adapter.notifyDataSetChanged()
            }
            else -> {
                val event = value as Event<*>
                // A null content leaves everything unchanged, the timer flag included.
                event.getContent()?.let { rooms ->
                    fragment.timerEnabled = false
                    val list = rooms as List<RecommendRoomInfo>
                    for (room in list) {
                        // The shared floating view is created lazily under a class lock and
                        // checked again inside it, so a second caller doesn't replace an instance
                        // made in between.
                        if (RecommendRoomFloatingView.current == null) {
                            synchronized(RecommendRoomFloatingView::class.java) {
                                if (RecommendRoomFloatingView.current == null) {
                                    RecommendRoomFloatingView.current = RecommendRoomFloatingView()
                                }
                            }
                        }
                        RecommendRoomFloatingView.current!!.addTrigger(room)
                    }
                }
            }
        }
    }
}
