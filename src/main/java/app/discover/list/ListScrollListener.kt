/*
 * Routes RecyclerView scroll callbacks to one of many screen-specific handlers, chosen by an
 * integer kind, with target holding the object that handler casts and updates. onScrolled carries
 * most kinds: once-a-day analytics, visible-moment reports, scroll-bar geometry, sticky headers,
 * section titles and the deepest position reached. onScrollStateChanged handles only kinds 2 and
 * 3. Several kinds treat a (0, 0) callback, which RecyclerView sends after a layout pass, as the
 * cue for one-time or refresh work. Some work is launched as a coroutine on Dispatchers.Default or
 * posted as a runnable onto a view. The kind and target are fixed at construction, so a mismatched
 * pair fails with a ClassCastException at the first cast.
 */
package app.discover.list

import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import app.login.LocalUserRepository
import analytics.Analytics
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.FastScrollBarState
import app.bills.BillFragment
import com.google.firebase.messaging.q_2
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.widget.widget.ScrollBarView
import com.telvilia.widget.widget.list.groupedrecyclerView.StickyHeaderLayout
import app.binding2.EmptyListRefreshBinding
import app.binding2.FollowingBinding
import databinding.NewUserListBinding
import app.binding2.MomentSectionBinding
import holder.ItemHolder
import app.moment.publish.MomentPrefetchTask
import app.moment.publish.MomentVisibilityTask
import app.music.select.EmotionInfoRunnable
import app.music.select.MusicAddFragment
import app.ui.binding.MusicSearchBinding
import app.ui.binding.MusicSelectBinding
import app.musicplaylist.MusicPlaylistFragment
import app.util2.AppPreferences
import app.following.RelatedRoomListFragment
import app.following.ScrollVisibilityRunnable
import app.music.select.MusicAddFragment as RoomMusicAddFragment
import app.home2.NewUserListFragment
import app.home2.RoomsFragment
import app.countdown.DelayedTask
import app.config2.DispatchRunnable
import androidx.paging.PagedList
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * The kind picks one branch in each callback and fixes the type that target is cast to there; kind
 * 3 acts in both callbacks, kind 2 only on state changes, and a kind with no branch does nothing.
 */
class ListScrollListener(
    val kind: Int,
    val target: Any,
) : RecyclerView.OnScrollListener() {

    /** The new-user list's scroll depth tracking (kind 11). */
    constructor(fragment: NewUserListFragment) : this(11, fragment)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // Zero vertical movement, including the (0, 0) call after layout, is not counted
                // as a scroll.
                if (dy == 0) return
                val t = target as RoomEventListFragment
                val binding = t.binding
                // Nothing is logged unless the binding exists and binding.d is VISIBLE (0).
                if (binding == null || (binding.d as LinearLayout).visibility != 0) return
                // Log the recommended-room scroll at most once a day per user
                val uid = LocalUserRepository.getCurrentUid()
                // The stored value is the date of the last logged scroll under a per-user key;
                // with no uid this counts as not scrolled today, so the event is logged on every
                // scroll and no date is saved.
                val scrolledToday = if (uid != null) {
                    val appPrefs = AppPreferences.instance!!
                    val key = "discover_square_recommend_room_scroll-$uid"
                    val today = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
                    appPrefs.getString(key) == today
                } else {
                    false
                }
                if (!scrolledToday) {
                    Analytics.logEvent("discover_square_recommend_room_scroll")
                    val currentUid = LocalUserRepository.getCurrentUid()
                    if (currentUid != null) {
                        val prefs = AppPreferences.instance!!
                        // Saving today's date makes later scrolls on the same day match the check
                        // above and skip logging.
                        prefs.putString("discover_square_recommend_room_scroll-$currentUid", SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date()))
                    }
                }
            }

            1 -> {
                val t = target as StickyHeaderLayout
                // The sticky view is refreshed on every scroll event while sticky mode is enabled.
                if (t.stickyEnabled) {
                    t.updateStickyView(false)
                }
            }

            3 -> {
                val t = target as UserMomentListFragment
                val videoState = (t.getViewModel().items.value as PagedList<UserMomentInfo>?)?.snapshot()
                // A missing list or an empty snapshot ends the handler before any position is
                // read.
                if (videoState == null || videoState.isEmpty()) return
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // A -1 from an empty layout becomes 0, and last is capped to the snapshot; e.g. 10
                // items with visible rows 3..12 report positions 3..9, flagging 9 as the last one.
                var first = lm.findFirstVisibleItemPosition().coerceAtLeast(0)
                val last = videoState.lastIndex.coerceAtMost(lm.findLastVisibleItemPosition())
                if (first <= last) {
                    // Report each visible moment, flagging the last one
                    while (true) {
                        val videoPos = videoState[first]
                        // Null entries are skipped, but the loop still advances past them.
                        if (videoPos != null) {
                            val momentId = videoPos.momentId
                            // Without a session no report is launched for this position.
                            t.getViewModel().session?.let {
                                CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Default, null, MomentVisibilityTask(it, momentId, first == last, null), 2)
                            }
                        }
                        if (first == last) break
                        first++
                    }
                }
            }

            4 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val t = target as FastScrollBarState
                val scrollRange = t.s.computeVerticalScrollRange()
                val height = t.r
                val minRange = t.a
                // t.t becomes true only when the vertical range exceeds t.r and t.r is at least
                // t.a; t.u is set the same way from t.q and the horizontal range.
                t.t = scrollRange - height > 0 && height >= minRange
                val hRange = t.s.computeHorizontalScrollRange()
                val width = t.q
                val hEffective = hRange - width > 0 && width >= minRange
                t.u = hEffective
                val effective = t.t
                // When neither axis qualifies, t.m(0) is called unless t.v is already 0.
                if (!effective && !hEffective) {
                    if (t.v != 0) {
                        t.m(0)
                    }
                } else {
                    if (effective) {
                        val top = height.toFloat()
                        // Example: t.r = 1000, range 4000, offset 600 gives t.l = (500 + 600) *
                        // 1000 / 4000 = 275 and t.k = min(1000, 1000000 / 4000) = 250.
                        t.l = ((top / 2.0f + verticalOffset) * top / scrollRange).toInt()
                        t.k = min(height, height * height / scrollRange)
                    }
                    if (t.u) {
                        val left = width.toFloat()
                        // Same formula on the horizontal axis, using t.q, the horizontal offset
                        // and hRange.
                        t.o = ((left / 2.0f + horizontalOffset) * left / hRange).toInt()
                        t.n = min(width, width * width / hRange)
                    }
                    val state = t.v
                    // t.m(1) is called only from states 0 and 1; other values of t.v are left as
                    // they are.
                    if (state == 0 || state == 1) {
                        t.m(1)
                    }
                }
            }

            5 -> {
                val t = target as q_2
                val scrollRange = (t.d as RecyclerView).computeHorizontalScrollRange()
                val width = (t.d as RecyclerView).width
                val offset = (t.d as RecyclerView).computeHorizontalScrollOffset()
                val scrollBar = t.c as ScrollBarView
                // A (0, 0) callback with content wider than the view shows the bar and sizes its
                // tracker to width / range, e.g. 1000 / 4000 = 0.25, then posts
                // DispatchRunnable(3, scrollBar) to run later on the view's queue.
                if (dx == 0 && dy == 0 && scrollRange > width) {
                    scrollBar.visibility = 0
                    scrollBar.setTrackerPercent(width.toFloat() / scrollRange)
                    scrollBar.post(DispatchRunnable(3, scrollBar))
                }
                // While the bar is visible, its offset follows every scroll; e.g. offset 1500 of
                // range 4000 gives 0.375.
                if (scrollBar.visibility == 0) scrollBar.setOffsetPercent(offset.toFloat() / scrollRange)
            }

            6 -> {
                // The child at the list's top-left corner decides the title; a missing child or a
                // tag that is not a String leaves the title unchanged.
                val view = recyclerView.findChildViewUnder(0.0f, 0.0f) ?: return
                val tag = view.tag as? String ?: return
                val t = target as BillFragment
                val current = (t.binding as EmptyListRefreshBinding?)?.titleText?.text
                // The text is written only when it differs from the tag.
                if (tag != current) {
                    (t.binding as EmptyListRefreshBinding?)?.titleText?.text = tag
                }
            }

            7 -> {
                // Only the (0, 0) callback after a layout pass triggers this, not a scroll with
                // movement.
                if (dx == 0 && dy == 0) {
                    val t = target as MusicAddFragment
                    // The search event is logged only when there are results and a search keyword
                    // is set.
                    if ((t.adapter.items as List<*>).size != 0 && t.adapter.searchKeyword != null) {
                        Analytics.logEvent("r_music_add_search")
                    }
                    val binding = t.binding as MusicSelectBinding?
                    if (binding != null) {
                        val listView = binding.rvMusic
                        // Posting defers EmotionInfoRunnable until this callback has returned,
                        // rather than running it inside the scroll dispatch.
                        listView.post(EmotionInfoRunnable(t, 0, listView))
                    }
                }
            }

            8 -> {
                // Same (0, 0) rule as kind 7: DelayedTask(22, t) is posted to the search list when
                // its binding exists, and a separate search event is logged.
                if (dx == 0 && dy == 0) {
                    val t = target as MusicPlaylistFragment
                    (t.binding as MusicSearchBinding?)?.recyclerView?.post(DelayedTask(22, t))
                    if ((t.adapter.items as List<*>).size != 0 && t.adapter.searchKeyword != null) {
                        Analytics.logEvent("r_music_del_search")
                    }
                }
            }

            // Every callback, in any direction and including (0, 0), recounts the selection.
            9 -> (target as RoomMusicAddFragment).updateSelectedCount()

            10 -> {
                val t = target as RelatedRoomListFragment
                val binding = t.binding as FollowingBinding?
                if (binding != null) {
                    val scrollView = binding.scrollView
                    // The runnable is posted rather than run, so it runs later on the main
                    // thread's queue instead of inside this callback.
                    scrollView.post(ScrollVisibilityRunnable(t, scrollView, 1))
                }
            }

            11 -> {
                val t = target as NewUserListFragment
                // listType holds the deepest position reached, with -1 meaning not measured yet;
                // the first (0, 0) callback measures it once.
                if (dy == 0) {
                    if (t.listType == -1) {
                        val binding = t.binding as NewUserListBinding?
                        if (binding != null) {
                            // The probe point is the list's horizontal middle at the root height
                            // minus the bottom bar height; if no child sits there, the last
                            // visible position is used.
                            val screenMid = binding.root.height - binding.bottomBar.height
                            val list = binding.recyclerView
                            val child = list.findChildViewUnder(list.width / 2.0f, screenMid.toFloat())
                            t.listType = if (child != null) t.viewManager.getPosition(child) else t.viewManager.findLastVisibleItemPosition()
                        }
                    }
                } else if (dy > 0) {
                    // Downward scrolls only raise the depth, e.g. 7 with last visible 12 becomes
                    // 12; upward scrolls are ignored, so a later scroll back to 5 leaves 12.
                    t.listType = t.listType.coerceAtLeast(t.viewManager.findLastVisibleItemPosition())
                }
            }

            12 -> {
                val t = target as RoomsFragment
                if (dy == 0) {
                    // Same rules as kind 11, kept in listViewDepth.
                    if (t.listViewDepth == -1) {
                        val binding = t.binding as MomentSectionBinding?
                        if (binding != null) {
                            // This layout has no bottom bar (the home bar lies outside the fragment):
                            // the list's own bottom edge is the point measured.
                            val screenMid = binding.recyclerView.height
                            val list = binding.recyclerView
                            val child = list.findChildViewUnder(list.width / 2.0f, screenMid.toFloat())
                            t.listViewDepth = if (child != null) t.viewManager.getPosition(child) else t.viewManager.findLastVisibleItemPosition()
                        }
                    }
                } else if (dy > 0) {
                    t.listViewDepth = t.listViewDepth.coerceAtLeast(t.viewManager.findLastVisibleItemPosition())
                }
            }
        }
    }

    /**
     * Only kinds 2 and 3 react to state changes; every other kind ignores them.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            // The holder reacts only while it has a current
            // item.
            2 -> if (newState == RecyclerView.SCROLL_STATE_DRAGGING && (target as ItemHolder).current != null) (target as ItemHolder).onListDragged()
            // Once scrolling stops, a prefetch is started if a
            // tracker exists.
            3 -> if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val t = target as UserMomentListFragment
                val model = t.getViewModel().session ?: return
                CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Default, null, MomentPrefetchTask(null, model, null), 2)
            }
            else -> {}
        }
    }
}
