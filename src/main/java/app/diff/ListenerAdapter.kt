/*
 * Routes many Android and library callbacks through one class: each callback switches on the
 * integer `kind` and casts `target` to the screen type that kind expects, then reloads data,
 * builds tab views, stores insets or opens a report dialog on it. The two constructor values are
 * the only state, so a given `kind` must always be paired with a `target` of its matching type, or
 * the cast throws when the callback fires. Longer work is started through `CoroutineLauncher`,
 * mostly on the target view model's scope, and results return through callback objects built from
 * a numeric tag plus the target. In most callbacks, any kind not listed falls into the `else`
 * branch, which assumes one fixed target type.
 */
package app.diff

import views.ViewLookup as ViewBindingHelper

import app.moment.topic.LoadDataCoroutine
import app.moment.topic.TopicListFragment
import app.mibelio.PrinoLiaFragment
import app.moment.topic.TopicTabsFragment

import app.chatroom.calculator.TaggedCallback

import app.emotion.play.RoomEmotionPanelFragment
import emotion.ui2.EmotionFragment

import app.userprofile.FetchUserSpecialRelationCoroutine
import app.userprofile.CoupleRelationFragment

import app.family.viewmodel.LeaveFamilyCoroutine

import chatroom.pk.PkSquareUserCallback

import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope

import dispatch.MainDispatcher

import app.ui.binding.EmotionTabIconBinding as ItemFeePriceBinding

import app.util2.AppUtils
import app.util2.AppPreferences

import widgetbase.WidgetAppBase

import app.room.seat.RoomSeatFragment
import app.room.seat.FetchAllowSeatTypeCoroutine

import app.ui.base.BaseFragmentV1
import app.ui.base.showLoadingDialog

import app.prop.store.BackgroundMineFragment

import app.callback.CallbackDispatcher as RefreshResultCallback

import app.home.HomeTabFragment

import chat.ChatFragment

import app.roomevent.RoomEventLoadCoroutine

import ui.tabs.TabPagerFragment

import app.discover.list.RoomEventListFragment

import app.state.ContributionListFragment as StateHolder
import app.state.StateCoroutine

import app.room.event.RoomEventsFragment

import chatroom.member.RoomMemberFragment

import app.family.search.FamilyMemberSearchFragment

import app.family.ranking.FamilyUserRankingListFragment

import app.roommember.model.SortOption

import app.moment.MomentTabsFragment

import props.PropsCallback

import app.callback.CallbackDispatcher as SquareLoadCallback

import app.family.ranking2.FamilyRankingFragment

import app.room.prop.BaseFragment

import app.binding2.FamilyUserRankingListBinding as MultiTabBinding


import app.dispatch.CallbackDispatcher

import app.report2.ReportFragment
import app.report2.MessageReportData

import analytics.Analytics

import ui.MessageItem

import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.telvilia.vgo.module.family.detail.ranking.FamilyUserRankingActivity
import com.telvilia.vgo.module.search.SearchActivity
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.common.h_2
import androidx.viewpager2.widget.ViewPager2

import com.facebook.login.LoginClient
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout

import kotlin.math.max

/**
 * One instance serves whichever listener interface it is registered as. `kind` picks the branch
 * inside that interface's method, and `target` is only cast there, so nothing checks the pairing
 * when the object is built.
 */
class ListenerAdapter(
    val kind: Int,
    val target: Any?,
) : OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy,
    OnApplyWindowInsetsListener, QMUIDialogAction.ActionListener,
    MessageLayout.OnReportMessageClickListener, ActivityResultCallback<Any>,
    handler.ItemHandler {

    /** The screen a PK list belongs to (kind 11: the PK square). */
    override val owner: Any?
        get() = target

    /** Kind 11: a user tapped in a PK square row opens that user's profile. */
    override fun onUserClick(user: com.telvilia.chatroom.repository.pk.proto.PkUserInfo) {
        // `target` must be a Context here. The profile screen is opened with the tapped user's id.
        com.telvilia.vgo.module.profiler.UserProfilerActivity.start(target as android.content.Context, user.id)
    }

    /**
     * The `layout` argument is never read in any branch. Each kind only starts a reload on its own
     * screen.
     */
    override fun onRefresh(layout: RefreshLayout) {
        when (kind) {
            // This casts to the `TopicListFragment` of this package, not the imported one that
            // kind 2 uses. Invalidating the current PagedList's data source makes paging build a
            // new list, and if the LiveData holds null nothing happens.
            0 -> ((target as app.diff.TopicListFragment).viewModel.resultA.value as androidx.paging.PagedList<*>?)?.let { it.dataSource.invalidate() }

            2 -> {
                val viewModel = (target as TopicListFragment).listViewModel.value
                // The load runs in the view model's scope, so it is cancelled if that view model
                // is cleared before it finishes.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, LoadDataCoroutine(viewModel, null), 3)
            }

            6 -> {
                val mineFragment = target as BackgroundMineFragment
                // The fetch result is delivered through a dispatcher tagged 4 that holds the
                // fragment.
                mineFragment.viewModel.fetch(RefreshResultCallback(4, mineFragment))
            }

            7 -> {
                val homeFragment = target as HomeTabFragment
                // The timer is reset before the `needsRefresh` check, so it is reset even on a
                // pull that reloads nothing.
                homeFragment.viewModel.resetTimer()

                // A pending `needsRefresh` flag swallows exactly one pull. The flag is cleared and
                // the method returns without reloading, so the next pull reloads normally.
                if (homeFragment.needsRefresh) {
                    homeFragment.needsRefresh = false
                    return
                }

                (homeFragment.childFragmentManager.findFragmentByTag("room_event_fragment") as? RoomEventFragment)?.let { memberFragment ->
                    memberFragment.binding?.let { binding ->
                        val currentItem = (binding.fourthView as ViewPager2).currentItem

                        // ViewPager2 tags its page fragments as "f" + position
                        val adapter = (memberFragment.childFragmentManager.findFragmentByTag("f${currentItem}") as? RoomEventListFragment)
                        // If the current page is not a `RoomEventListFragment`, or has not been
                        // created yet, the list reload is skipped.
                        adapter?.let {
                            // The category is converted to an Int. A null category skips the list
                            // fetch.
                            val currentPosition = it.getCategory()?.toInt()
                            if (currentPosition != null) {
                                it.getViewModel().fetchRoomEventList(currentPosition)
                            }
                        }
                    }
                    // This load starts whenever the `RoomEventFragment` is found, even if its
                    // binding is null and the page reload above was skipped.
                    val viewModel = memberFragment.viewModel
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RoomEventLoadCoroutine(viewModel, null), 3)
                }
            }

            10 -> {
                // `ContributionListFragment` is used here under the alias `StateHolder`.
                val holder = target as StateHolder
                val viewModel = holder.viewModel
                // The status is read once at pull time and passed into the coroutine, so later
                // status changes do not affect this load.
                val status = viewModel.status
                val op = TaggedCallback(5, holder)
                // Unlike the other kinds, this load runs on the shared app scope with the main
                // dispatcher rather than on the view model's own scope.
                CoroutineLauncher.launch(
                    AppCoroutineScope.instance,
                    MainDispatcher.dispatcher,
                    null,
                    StateCoroutine(viewModel, status, op, null),
                    2
                )
            }

            13 -> {
                val relationFragment = target as CoupleRelationFragment
                val viewModel = relationFragment.getViewModel()
                // The relation result comes back through a callback tagged 6 that holds the
                // fragment.
                val callback = TaggedCallback(6, relationFragment)
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    FetchUserSpecialRelationCoroutine(viewModel, callback, null),
                    3
                )
            }

            15 -> {
                val squareActivity = target as PkSquareActivity
                // `SquareLoadCallback` is an alias of `CallbackDispatcher`. Tag 12 with the
                // activity receives the load result.
                squareActivity.viewModel.loadData(SquareLoadCallback(12, squareActivity))
            }

            19 -> {
                val eventsFragment = target as RoomEventsFragment
                // The owner id comes from a static lookup, not from the fragment instance. When it
                // is null, no events are loaded.
                val ownerId = RoomEventsFragment.getCurrentRoomOwnerId()
                if (ownerId != null) {
                    eventsFragment.getEventsViewModel().loadEvents(ownerId.toLong())
                }
            }

            20 -> {
                val viewModel = (target as RoomMemberFragment).memberViewModel
                val sortType = viewModel.sortTypeData.value
                // If no sort type has been chosen yet, members load sorted by join time.
                viewModel.loadMembers(sortType ?: SortOption.JoinRoomTime)
            }

            21 -> {
                val searchFragment = target as FamilyMemberSearchFragment
                val viewModel = searchFragment.getSearchViewModel()
                // Like kind 0, this only invalidates the paged search results. A null result list
                // leaves everything as it is.
                viewModel.searchResults.value?.let { it.dataSource.invalidate() }
            }

            22 -> {
                (target as BlacklistActivity).viewModel.loadBlacklist()
            }

            else -> {
                // Every kind not listed above lands here, so any unknown kind is treated as a
                // family user ranking fragment.
                val rankingFragment = target as FamilyUserRankingListFragment
                val tabBinding = rankingFragment.binding as MultiTabBinding?
                if (tabBinding != null && tabBinding.switchPage.visibility == View.VISIBLE) {
                    // The ranking query follows the switch page itself, so a reload covers either side.
                    val viewModel = rankingFragment.viewModel
                    viewModel.refresh()
                } else {
                    rankingFragment.viewModel.refresh()
                }
            }
        }
    }

    /**
     * `index` is ignored, so every button of the dialog triggers the same action for a given kind.
     */
    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            // `target` is a function taking one nullable argument. It is called with null before
            // the dialog closes, and a null target only closes the dialog.
            4 -> {
                (target as ((Any?) -> Any?)?)?.invoke(null)
                dialog.dismiss()
            }
            14 -> {
                val familyActivity = target as FamilyActivity
                // The loading dialog is shown before the leave request starts, and the callback
                // tagged 10 holds the activity.
                familyActivity.showLoadingDialog()
                val viewModel = familyActivity.viewModel
                val callback = PropsCallback(10, familyActivity)
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, LeaveFamilyCoroutine(viewModel, callback, null), 3)
                // The confirmation dialog closes right after launching, without waiting for the
                // leave result.
                dialog.dismiss()
            }
            16 -> {
                // Kind 16 closes the dialog before running the callback, while the `else` branch
                // runs the callback first and then closes.
                dialog.dismiss()
                (target as PkSquareUserCallback).invoke()
            }
            else -> {
                (target as PkSquareUserCallback).invoke()
                dialog.dismiss()
            }
        }
    }

    /**
     * Saves the status-bar top inset and the larger bottom inset to preferences, then applies both
     * to the fragment. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, inset: WindowInsetsCompat): WindowInsetsCompat {
        val impl = inset
        // 7: system bars, 2: navigation bars
        val systemBars = impl.getInsets(7)
        val navigationBars = impl.getInsets(2)
        // The bottom inset is the larger of the two bottoms. For example, a system-bars bottom of
        // 0 and a navigation-bars bottom of 48 give 48.
        val bottomInsets = max(systemBars.bottom, navigationBars.bottom)

        val topInsets = systemBars.top
        // When both values are 0, nothing is stored and the fragment is not updated, so earlier
        // saved values remain.
        if (bottomInsets > 0 || topInsets > 0) {
            // Fails fast if the widget base has not been initialised yet
            WidgetAppBase.widgetAppBaseInterface
            // `putInt` takes the value first and the key second. `instance!!` throws if the
            // preferences holder has not been created.
            AppPreferences.instance!!.putInt(topInsets, "sys_status_top")
            WidgetAppBase.widgetAppBaseInterface
            AppPreferences.instance!!.putInt(bottomInsets, "sys_navi_bottom")

            // The cast happens only after both values are saved, so a wrong target still leaves
            // the stored insets updated.
            val targetI = target as BaseFragmentV1<*>
            targetI.applyInsets(topInsets, bottomInsets)
        }
        return inset
    }


    /**
     * Builds report data for a long-pressed chat message and shows the report dialog. A null item
     * throws at the `!!` below.
     */
    override fun a(item: MessageItem?) {
        val drafts = ChatFragment.drafts
        val message = item!!
        val chatFragment = target as ChatFragment
        val userInfo = chatFragment.viewModel.userInfo.value

        val userId = userInfo?.id ?: return // Exit early if user is missing
        val shortUserId = userInfo.shortId ?: return // Exit early if short ID is missing

        // The app's own message id is preferred, and the TIM message id is used only when that is
        // null.
        val msgId = message.id ?: message.timMessage?.msgID ?: return // Exit early if msgId is missing

        // With no nickname and no chat name, an empty string is reported as the user name.
        val userName = userInfo.nickName
            ?: chatFragment.chatInfo?.chatName
            ?: ""

        // Message types: 32 image, 48 voice, 64 video, 0 text
        fun MessageItem.getMessageTypeForReport(): Int = when (msgType) {
            // For example, a voice message with `msgType` 48 is reported as type 2, and any
            // unlisted type is reported as 0.
            32 -> 1
            48 -> 2
            64 -> 3
            else -> 0
        }

        fun MessageItem.getMessageDescription(): String = when (msgType) {
            // A text message shows its TIM text, falling back to `extra` and then to an empty
            // string.
            0 -> timMessage?.textElem?.text ?: extra?.toString() ?: ""
            32 -> "Image message"
            48 -> "Voice message"
            64 -> "Video message"
            else -> extra?.toString() ?: ""
        }

        val type = message.getMessageTypeForReport()
        val description = message.getMessageDescription()
        // A media path is sent only for images and videos. Voice and text messages send null.
        val extra2 = message.takeIf {
            it.msgType == 32 ||
                it.msgType == 64
        }?.dataPath
        // Width and height are taken from the message for every type, including text.
        val format = message.width
        val size = message.height
        // Duration is read only for video and voice, and a missing element yields 0.
        val duration = when (message.msgType) {
            64 -> message.timMessage?.videoElem?.duration ?: 0
            48 -> message.timMessage?.soundElem?.duration ?: 0
            else -> 0
        }

        val reportData = MessageReportData(
            1,
            userId,
            shortUserId,
            userName,
            msgId,
            null,
            messageType = type,
            contentPreview = description,
            mediaPath = extra2,
            mediaWidth = format,
            mediaHeight = size,
            durationSeconds = duration
        )

        // The report data travels in the fragment's arguments under "reportData", so
        // `MessageReportData` must be Serializable.
        val reportDialog = ReportFragment().apply {
            setArguments(Bundle().apply { putSerializable("reportData", reportData) })
        }

        // Showing is skipped when the fragment is detached or its manager has already saved state,
        // which avoids the exception a fragment transaction throws after state is saved.
        if (chatFragment.isAdded) {
            val manager = chatFragment.parentFragmentManager
            if (!manager.isStateSaved) {
                reportDialog.show(manager, ReportFragment::class.simpleName)
            }
        }

        // The event is logged even when the dialog was not shown.
        Analytics.logEvent("im_msg_report_dialog_show")
    }

    /**
     * The mediator calls this once per tab position. Each kind inflates its own tab view and sets
     * the title or icons for that position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            12 -> {
                val panelFragment = target as RoomEmotionPanelFragment
                val root = ItemFeePriceBinding.inflate(LayoutInflater.from(panelFragment.context))
                tab.setCustomView(root.container)
                // Tabs map to emotion groups by the iteration order of the map's keys. If the map
                // is null or `position` is past its end, the tab keeps a view with no icons.
                panelFragment.viewModel.emotions.value?.let { tabs ->
                    tabs.keys.elementAtOrNull(position)?.let { key ->
                        root.tabIcon.setImageURI(tabs[key]?.tabIconUrl)
                        root.specialIcon.setImageURI(tabs[key]?.specialIconUrl)
                    }
                }
            }
            18 -> {
                val emotionFragment = target as EmotionFragment
                val root = ItemFeePriceBinding.inflate(LayoutInflater.from(emotionFragment.context))
                tab.setCustomView(root.container)
                // Same icon lookup as kind 12, but read from `EmotionFragment`'s view model.
                emotionFragment.viewModel.emotions.value?.let { tabs ->
                    tabs.keys.elementAtOrNull(position)?.let { key ->
                        root.tabIcon.setImageURI(tabs[key]?.tabIconUrl)
                        root.specialIcon.setImageURI(tabs[key]?.specialIconUrl)
                    }
                }

            }
            23 -> {
                val rankingActivity = target as FamilyUserRankingActivity
                val tabView = LayoutInflater.from(rankingActivity).inflate(2131558503, null)
                tab.setCustomView(tabView)
                // `titleResIds` is indexed by position, so having more tabs than titles throws.
                tab.setText(rankingActivity.titleResIds[position])
            }
            1 -> {
                val topicFragment = target as TopicTabsFragment
                val tabView = LayoutInflater.from(topicFragment.context).inflate(2131559341, null, false)
                // A missing title view throws with the resource name, instead of failing later at
                // `setText`.
                val titleView = ViewBindingHelper.findChildViewById<TextView>(2131365144, tabView)
                    ?: throw NullPointerException("Missing required view with ID: ${tabView.resources.getResourceName(2131365144)}")
                tab.setCustomView(tabView as ConstraintLayout)
                // Only positions 0 and 1 get a title, and any later tab stays blank.
                when (position) {
                    0 -> titleView.setText(2131886473)
                    1 -> titleView.setText(2131886479)
                }
            }

            9 -> {
                val pagerFragment = target as TabPagerFragment
                val tabView = LayoutInflater.from(pagerFragment.context).inflate(2131558503, null)
                tab.setCustomView(tabView)
                // As with kind 23, the title comes from an array indexed by the tab position.
                tab.setText(pagerFragment.titleIds[position])
            }
            28 -> {
                val rankingFragment = target as FamilyRankingFragment
                val tabView = LayoutInflater.from(rankingFragment.context).inflate(2131558602, null, false)
                // The found view is discarded. This lookup only checks that the layout contains
                // `text1` before the tab text is set.
                ViewBindingHelper.findChildViewById<TextView>(android.R.id.text1, tabView)
                    ?: throw NullPointerException("Missing required view with ID: ${tabView.resources.getResourceName(android.R.id.text1)}")
                tab.setCustomView(tabView as FrameLayout)
                tab.setText(rankingFragment.tabTitles[position])
            }
            25 -> {
                val momentFragment = target as MomentTabsFragment
                val root = LayoutInflater.from(momentFragment.context).inflate(2131558517, null, false)
                // Both the title view and the second view must exist, or a NullPointerException
                // names whichever is missing, the title being checked first.
                val titleView = ViewBindingHelper.findChildViewById<TextView>(2131364595, root)

                if (titleView != null) {
                    val redInPoint = ViewBindingHelper.findChildViewById<View>(2131365306, root)
                    if (redInPoint != null) {
                        tab.setCustomView(root as ConstraintLayout)
                        // The title is chosen by the tab id stored at this position, not by the
                        // position itself, so reordering `tabIds` reorders the titles.
                        when (momentFragment.tabIds[position]) {
                            0 -> titleView.setText(2131886448)
                            1 -> titleView.setText(2131886490)
                        }
                        return
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(2131365306))
                    )
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131364595)))
            }
            5 -> {
                val searchActivity = target as SearchActivity
                val tabView = LayoutInflater.from(searchActivity).inflate(2131558799, null)
                tab.setCustomView(tabView)
                // Positions past 2 get the custom view but no text.
                when (position) {
                    0 -> tab.setText(2131888318)
                    1 -> tab.setText(2131888316)
                    2 -> tab.setText(2131888317)
                }
            }
            else -> {
                // Any kind not listed above falls here and needs a `BaseFragment` target. Up to
                // eight positions get titles.
                val context = (target as BaseFragment).context
                val tabView = LayoutInflater.from(context).inflate(2131558799, null)
                tab.setCustomView(tabView)
                when (position) {
                    0 -> tab.setText(2131888436)
                    1 -> tab.setText(2131888441)
                    2 -> tab.setText(2131888439)
                    3 -> tab.setText(2131888417)
                    4 -> tab.setText(2131888426)
                    5 -> tab.setText(2131888434)
                    6 -> tab.setText(2131888461)
                    7 -> {
                        // Only the end padding is replaced. Start, top and bottom keep the tab
                        // view's current values.
                        tab.setText(2131888468)
                        // Extra end padding of 18dp on the last tab
                        tab.view.setPaddingRelative(
                            tab.view.paddingStart,
                            tab.view.paddingTop,
                            h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 18f, 0.5f).toInt(),
                            tab.view.paddingBottom
                        )
                    }
                }
            }
        }
    }

    /**
     * The result is cast to `ActivityResult` for every kind, but kind 11 does not use it.
     */
    override fun onActivityResult(result: Any) {
        val activityResult = result as androidx.activity.result.ActivityResult
        when (kind) {
            // When the seat view model has a label, the allowed seat types are fetched again for
            // it. A null label does nothing.
            11 -> (target as RoomSeatFragment).let {
                val viewModel = it.viewModel
                viewModel.label?.let { label ->
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, FetchAllowSeatTypeCoroutine(label, viewModel, null), 3)
                }
            }
            else -> (target as CallbackDispatcher).invoke(activityResult)
        }
    }
}
