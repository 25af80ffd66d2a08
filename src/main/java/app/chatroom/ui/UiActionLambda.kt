/*
 * Routes one-argument UI callbacks by an integer kind. Each branch casts the stored target and the
 * incoming argument to the types it expects, then updates views, starts screens, logs analytics or
 * refreshes lists. Callers must pair the kind with a matching target and argument type, because
 * every cast is unchecked or hard and a mismatch throws at call time. Any kind outside 0 to 18
 * falls through to the carousel branch at the end.
 */
package app.chatroom.ui

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import analytics.Analytics
import app.backgroundcustom.BackgroundCustomFragment
import app.binding2.CommentInputBinding
import app.chatroom.sheet.JallaVioDialog
import app.weldanex.WeldaNexFragment
import app.launch.ListAdapter
import app.launch.ListHolder as ListPageFragment
import app.log.EntryLogger
import app.moment.feed.CallbackRouter
import app.moment6.UserMomentFragment
import app.music.select.MusicAddFragment
import app.musicplaylist.MusicPlaylistFragment
import app.room.permission.StoreTaskAction
import app.ralnomex.IconLinkData
import app.ui.binding.ProgressBinding
import roombinding.LayoutChatRoomSidebarBinding as StageLayoutBinding
import sydatro.SydatroFragment
import bottomoperate.BottomOperateClickListener
import com.telvilia.appbase.repository.sydatro.proto.SydatroModel
import com.telvilia.appbase.repository.rank.proto.LorneNoListData
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import com.telvilia.chatroom.repository.webgame.proto.WebGame
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.selmeria.module.room.component.syvidor.EditSyviDorActivity
import com.telvilia.selmeria.module.setting.theme.background.custom.BackgroundCustomActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import entry.EntryItem
import app.ui.dispatch3.AnalyticsEvent
import keyboard.KeyboardUtils
import com.telvilia.vgo.module.moment.widget.RichEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.adapter2.MultiTypeAdapter as MomentPostAdapter
import quickpanel.QuickMsgPanel
import roomcover.ChangeRoomCoverBinding
import app.util2.AppUtils

/**
 * Shared UI callback: [kind] selects the action, [target] is the object it acts on.
 */
class UiActionLambda(@JvmField val kind: Int, @JvmField val target: Any) : Function1<Any?, Unit> {

    /**
     * Fixes kind 15 for error logging. The logger argument is not stored; branch 15 calls
     * EntryLogger.log with the exception passed at invoke time.
     */
    constructor(logger: EntryLogger, item: EntryItem) : this(15, item)

    /**
     * Covers the generic casts of p1 to a function or list type, which cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            // Let the current child page confirm before leaving
            0 -> {
                val onExit = p1 as () -> Unit
                // Only the fragment in fragment_container is asked. A missing child is null, falls
                // to else and exits at once.
                val f = (target as MusicPlayListDialogFragment).childFragmentManager
                    .findFragmentById(R.id.fragment_container)
                when (f) {
                    is MusicAddFragment -> f.checkExistingMusic(onExit)
                    is MusicPlaylistFragment -> f.confirmBeforeExit(onExit)
                    else -> onExit()
                }
            }

            // p1 must be a non-null Int, written straight to the progress bar.
            1 -> {
                (target as ProgressBinding).progressBar.progress = p1 as Int
            }

            // Enabled only for non-empty text: both null and "" disable the view.
            2 -> {
                (target as ChangeRoomCoverBinding).textView.isEnabled = !(p1 as String?).isNullOrEmpty()
            }

            3 -> {
                val model = p1 as SydatroModel?
                if (model != null) {
                    val fragment = target as SydatroFragment
                    // While page selection is locked, the incoming model is ignored.
                    if (!fragment.isPageSelectionLocked) {
                        // Levels are mapped to zero-based pages without animation, so level 3
                        // selects page 2.
                        fragment.binding?.viewPager?.setCurrentItem(model.level - 1, false)
                    }
                }
            }

            // Show carousel web games in the slide widget
            4 -> {
                // A null list makes webGameData null, which takes the hiding branch below.
                val games = p1 as List<WebGame>?
                val webGameData = games?.filter {
                    it.carousel
                }?.map {
                    IconLinkData(
                        it.id,
                        0,
                        it.iconUrl,
                        it.webGameType,
                        it.url,
                        4
                    )
                }
                val binding = target as StageLayoutBinding
                if (!webGameData.isNullOrEmpty()) {
                    binding.iconLinkGame.setIconLinks(ArrayList(webGameData), false)
                    // Uses the size of the unfiltered list, so two games with only one carousel
                    // entry still show the indicator.
                    binding.gameCircle.visibility = if (games!!.size > 1) View.VISIBLE else View.GONE
                    binding.panelView2.visibility = View.VISIBLE
                } else {
                    binding.iconLinkGame.tag = false
                    binding.gameCircle.visibility = View.GONE
                    binding.panelView2.visibility = View.GONE
                }
            }

            // Pick up to 9 images in total
            5 -> {
                // A null callback skips the branch; a callback of another type makes the cast
                // throw.
                val router = (target as MomentPostAdapter).callback as CallbackRouter?
                if (router != null) {
                    val fragment = router.fragment
                    val activity = fragment.activity
                    if (activity != null) {
                        // Remaining slots out of 9: with 4 images already chosen the picker gets
                        // 5, and a null list counts as 0.
                        val count = 9 - fragment.viewModel.imageUris.value.orEmpty().size
                        val action = StoreTaskAction(activity, count, 5)
                        // Runs in GlobalScope on the IO dispatcher, so the task is not tied to the
                        // fragment's lifecycle.
                        GlobalScope.launch(Dispatchers.IO) {
                            action()
                        }
                    }
                }
            }

            6 -> {
                val binding = target as CommentInputBinding
                binding.comment.requestFocus()
                // The comment field must be a RichEditText, or this cast throws.
                val comment = binding.comment as RichEditText
                comment.insertMentionTrigger()
                KeyboardUtils.showKeyboard(comment)
            }

            7 -> {
                (target as UserMomentFragment).reloadData()
            }

            8 -> {
                // Only the refresh state drives the views; append and prepend states are ignored.
                val loadState = p1 as CombinedLoadStates
                val fragment = target as SearchFriendForMentionFragment
                // Nothing changes when the fragment's binding is null.
                fragment.binding?.run {
                    when (loadState.refresh) {
                        is LoadState.Loading -> {
                            progressLoading.visibility = View.VISIBLE
                            rvFriends.visibility = View.GONE
                            listEmptyView.visibility = View.GONE
                            tvError.visibility = View.GONE
                        }

                        is LoadState.Error -> {
                            progressLoading.visibility = View.GONE
                            rvFriends.visibility = View.GONE
                            listEmptyView.visibility = View.GONE
                            tvError.visibility = View.VISIBLE
                        }

                        is LoadState.NotLoading -> {
                            progressLoading.visibility = View.GONE
                            tvError.visibility = View.GONE

                            // A finished load with no items shows the empty view instead of the
                            // list.
                            if (fragment.adapter.itemCount == 0) {
                                rvFriends.visibility = View.GONE
                                listEmptyView.visibility = View.VISIBLE
                            } else {
                                rvFriends.visibility = View.VISIBLE
                                listEmptyView.visibility = View.GONE
                                // Posted so the scroll runs from the view's message queue after
                                // the current update.
                                rvFriends.post {
                                    rvFriends.scrollToPosition(0)
                                }
                            }
                        }
                    }
                }
            }

            // Jump to the newest message
            9 -> {
                val fragment = target as ChatRoomMsgFragment
                // Leaves history mode before jumping to the newest message.
                fragment.isVisitHistory = false
                val lastMsgCount = fragment.lastMsgCount
                // A count of 0 means no scroll and no event; with 10 messages the list scrolls to
                // index 9.
                if (lastMsgCount > 0) {
                    fragment.scrollToPosition(lastMsgCount - 1, false)
                    Analytics.logEvent("r_msg_click_new_button")
                }
            }

            10 -> {
                (target as JallaVioDialog).dismiss()
            }

            11 -> {
                (target as ContactActivity).finish()
            }

            12 -> {
                val view = p1 as View
                val roomInfo = target as RoomIdentityInfo
                val roomId = roomInfo.roomId
                // A null or empty room id shows a toast instead of opening the room.
                if (!roomId.isNullOrEmpty()) {
                    ChatRoomActivity.start(view.context, roomInfo.roomId, "my_room")
                } else {
                    AppUtils.postShortToastRes(R.string.gift_tip_no_room)
                }
            }

            13 -> {
                // The adapter's items are replaced rather than merged, and the empty view follows
                // the new list.
                val list = p1 as List<Nothing>
                (target as ListPageFragment).binding?.run {
                    emptyView.isVisible = list.isEmpty()
                    (recyclerView.adapter as? ListAdapter)?.run {
                        with(items) {
                            clear()
                            addAll(list)
                        }
                        notifyDataSetChanged()
                    }
                }
            }

            14 -> {
                (target as SpecialRelationCardView).clickListener?.onBackgroundClick()
                // Reported even when no click listener is set.
                AnalyticsEvent("rel_click_cp_event_entry", 7).report()
            }

            15 -> {
                // target is the entry item captured by the secondary constructor; p1 must be an
                // Exception.
                EntryLogger.log(p1 as Exception, target as EntryItem)
            }

            16 -> {
                // Nothing happens when the listener is null or its fragment has no context.
                val clickListener = (target as QuickMsgPanel).clickListener as BottomOperateClickListener?
                if (clickListener != null) {
                    val context = clickListener.fragment.context
                    if (context != null) {
                        context.startActivity(Intent(context, EditSyviDorActivity::class.java))
                        Analytics.logEvent("r_quick_msg_custom_icon_lick")
                    }
                }
            }

            17 -> {
                val view = p1 as View
                (target as BackgroundCustomFragment).launcher
                    ?.launch(Intent(view.context, BackgroundCustomActivity::class.java))
                // Logged even when the launcher is null and nothing is launched.
                Analytics.logEvent("r_bg_custom")
            }

            18 -> {
                val view = p1 as View
                UserProfilerActivity.start(view.context, (target as LorneNoListData).userId)
                // The avatar click event carries code "2" as its parameter.
                Analytics.logEvent("notification_wall_ava", "code", "2")
            }

            else -> {
                // Fallback for every other kind: replaces the carousel adapter's items with p1 and
                // shows the empty view when the new list is empty.
                val list = p1 as List<Nothing>?
                val fragment = target as WeldaNexFragment
                val carouselAdapter = fragment.carouselAdapter.value
                val data = list!!
                with(carouselAdapter) {
                    items.clear()
                    items.addAll(data)
                    notifyDataSetChanged()
                }
                // The adapter is refreshed even when the binding is null; only the empty view
                // depends on it.
                fragment.binding?.apply {
                    emptyView.isVisible = data.isEmpty()
                }
            }
        }
    }
}
