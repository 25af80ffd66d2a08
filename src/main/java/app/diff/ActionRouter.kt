/*
 * Turns one integer kind, fixed at construction, into one of many small actions behind a single
 * function type. Some kinds read a state field from a paging holder or page data source and return
 * it. The others treat the argument as a clicked View, use its context to open a screen, store or
 * web page, log analytics, and return Unit. If the argument is not the type its kind expects, the
 * cast throws ClassCastException.
 */
package app.diff

import navigation.AristocracyNavigator
import analytics.Analytics
import android.content.Intent
import android.view.View
import app.config.UrlConfig
import app.security.ChatRoomAppHolder
import app.webcache.WebBrowseLauncher
import app.util2.AppUtils
import app.paging.Listing
import app.paging.AnyListing as PagingState
import app.utils.AppUtils as StoreMineNavigator
import belrilor.BelriLorRecordDataSource
import app.follow.list.FollowingListPageDataSource
import app.pagesource.ListPageDataSource
import app.follow.list.FollowingListPageDataSource as RecordPageDataSource
import app.friend.viewmodel.FriendListPageDataSource
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.topic.all.AllTopicListActivity

/**
 * Selects a state from a paging holder or handles a click, depending on [kind].
 */
class ActionRouter(val kind: Int) : (Any?) -> Any {
    /**
     * The when is the return value, so every action branch ends in an explicit Unit to give the
     * function its Any result.
     */
    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0 -> (obj as Listing<*>).pagedList

            1 -> (obj as Listing<*>).networkState

            2 -> (obj as Listing<*>).refreshState

            3 -> (obj as Listing<*>).initialLoad

            // 4 to 6: the topic pages' listing (PagedViewModel): its pages, whether it is empty, its refresh state.
            4 -> (obj as PagingState).pagedList

            5 -> (obj as PagingState).emptyLiveData

            6 -> (obj as PagingState).refreshState

            7 -> {
                val view = obj as View
                // Kinds 7 and 14 check this holder before doing anything. While it is null the
                // click throws, and nothing is opened or logged.
                if (ChatRoomAppHolder.chatRoomAppInterface == null) {
                    throw UninitializedPropertyAccessException("lateinit property chatRoomAppInterface has not been initialized")
                }
                val context = view.context
                // Kind 14 passes the same 1000002 value through openStoreMine instead of
                // openStore, and it logs no event.
                AristocracyNavigator.openStore(context, null, 1000002)
                Analytics.logEvent("r_bg_buy_more_click")
                Unit
            }

            8 -> {
                val context = (obj as View).context
                // Kinds 8 and 9 run the same steps: open the all-topics screen and log the same
                // event.
                context.startActivity(Intent(context, AllTopicListActivity::class.java))
                Analytics.logEvent("moment_all_topic_view")
                Unit
            }

            9 -> {
                val context = (obj as View).context
                context.startActivity(Intent(context, AllTopicListActivity::class.java))
                Analytics.logEvent("moment_all_topic_view")
                Unit
            }

            10 -> (obj as ListPageDataSource).refreshState

            11 -> (obj as ListPageDataSource).networkState

            12 -> (obj as RecordPageDataSource).initialLoadState

            13 -> (obj as RecordPageDataSource).afterLoadState

            14 -> {
                val view = obj as View
                if (ChatRoomAppHolder.chatRoomAppInterface == null) {
                    throw UninitializedPropertyAccessException("lateinit property chatRoomAppInterface has not been initialized")
                }
                val context = view.context
                StoreMineNavigator.openStoreMine(1000002, context)
                Unit
            }

            15 -> {
                val context = (obj as View).context
                androidx.media3.common.audio.d_2.g(context, "gift")
                // Kind 15 reports the wall-enter event as a built AnalyticsEvent carrying source
                // "2". It then logs a second, separate event for the more-click.
                val event = AnalyticsEvent("notification_wall_enter", 7)
                event.putString("source", "2")
                event.report()
                Analytics.logEvent("gift_wall_more_click")
                Unit
            }

            16 -> {
                val context = (obj as View).context
                androidx.media3.common.audio.d_2.g(context, "gift")
                // Kind 16 logs the same wall-enter event name and source pair through the plain
                // key/value overload. It builds no AnalyticsEvent and logs no more-click event.
                Analytics.logEvent("notification_wall_enter", "source", "2")
                Unit
            }

            17 -> {
                val context = (obj as View).context

                // This opener call passes 8, while the other web branches here pass 12.
                WebBrowseLauncher.open(8, context, UrlConfig.cActivityCreateUrl)

                val event = AnalyticsEvent("discover_activity_create_entry", 7)
                event.putString("type", "1")
                event.report()
                Unit
            }

            18 -> {
                val context = (obj as View).context
                WebBrowseLauncher.open(12, context, UrlConfig.cFeedBackList)
                Analytics.logEvent("im_feedback_click")
                Unit
            }

            // Kinds 19 and 20 ignore their argument and just return Unit.
            19 -> Unit
            20 -> Unit

            21 -> (obj as BelriLorRecordDataSource).initialLoadState

            22 -> (obj as BelriLorRecordDataSource).afterLoadState

            23 -> {
                val context = (obj as View).context
                // The channel parameter is appended as raw text to the configured
                // agent-application URL.
                WebBrowseLauncher.open(12, context, "${UrlConfig.cAgentApplication}?organizeChannel=3")
                Unit
            }

            24 -> {
                val view = obj as View
                // Only this branch logs its event before opening the page.
                Analytics.logEvent("faq_click", "type", "2")
                val context = view.context
                WebBrowseLauncher.open(12, context, UrlConfig.cFaqUrl)
                Unit
            }

            25 -> (obj as FriendListPageDataSource).initialLoadState

            26 -> (obj as FriendListPageDataSource).afterLoadState

            27 -> {
                // Here the argument is a Boolean rather than a View. True shows the no_giving_back
                // toast, false shows mute, and null fails the cast.
                AppUtils.postShortToastRes(if (obj as Boolean) R.string.no_giving_back else R.string.mute)
                Unit
            }

            28 -> {
                val context = (obj as View).context
                AristocracyNavigator.openStore(context, null, 5)
                Unit
            }

            else -> {
                val context = (obj as View).context
                WebBrowseLauncher.open(12, context, UrlConfig.cSpecialRelationRulesUrl)
                Analytics.logEvent("rel_special_relation_view_rules", "type", "1")
                Unit
            }
        }
    }
}
