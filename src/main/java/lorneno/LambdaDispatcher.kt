/*
 * One Function1 whose behaviour is picked by the type index fixed at construction, so a single
 * class serves as many click handlers and LiveData getters. View-taking indices open screens, log
 * analytics events or stop keeping the app in the foreground. The other indices read a LiveData or
 * state field from a paging listing or data source. Each call returns either Unit or the selected
 * field.
 */
package lorneno

import analytics.Analytics
import android.view.View
import app.cache.key.ChatRoomHub
import app.misc2.AppHub
import app.paging.Listing
import app.rank.paging.PrinoLiaDataSource
import app.rank.paging.MedalRankDataSource
import app.rank.paging.PrinoLiaListing as PagingState
import app.rank.paging.LorneNoDataSource
import app.rank.paging.UserWallDataSource
import app.ui.dispatch3.AnalyticsEvent
import app.chatroom2.ForegroundStopper

/**
 * Shared click handlers and state getters, selected by [type].
 */
class LambdaDispatcher(val type: Int) : Function1<Any?, Any?> {

    /**
     * Every branch casts arg to the type its index expects, so a mismatched arg throws
     * ClassCastException; an index above 28 falls to the PrinoLiaDataSource branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.type) {
            // Indices 0 and 1 both pass the context and "game" to d_2.g. Index 0 logs the enter
            // event through an AnalyticsEvent object plus game_bc_more_click, while index 1 uses
            // the key/value overload only.
            0 -> {
                // A null arg also fails this non-null cast, as it does in the other casting
                // branches.
                val view = arg as View
                val context = view.context
                androidx.media3.common.audio.d_2.g(context, "game")
                val event = AnalyticsEvent("notification_wall_enter", 7)
                event.putString("source", "3")
                Analytics.logEvent(event)
                Analytics.logEvent("game_bc_more_click")
                return Unit
            }
            1 -> {
                val view = arg as View
                val context = view.context
                androidx.media3.common.audio.d_2.g(context, "game")
                Analytics.logEvent("notification_wall_enter", "source", "3")
                return Unit
            }
            2 -> return (arg as PagingState).pagedList
            3 -> return (arg as PagingState).emptyLiveData
            4 -> return (arg as PagingState).refreshState
            5 -> return (arg as PagingState).needReload
            6 -> {
                val view = arg as View
                val tag: Any? = view.tag
                val number: Number?
                if (tag is Long) {
                    number = tag
                } else {
                    number = null
                }

                if (number != null) {
                    val longValue = number.toLong()
                    val context = view.context
                    ChatRoomHub.openUserProfile(context, longValue, null, 28)
                    Analytics.logEvent("notification_wall_tab_ava", "code", "2")
                }

                return Unit
            }
            7 -> {
                // The bare cast keeps the same type check as the acting handlers, throwing if arg
                // is not a View.
                arg as View
                return Unit
            }
            8 -> return (arg as Listing<*>).pagedList
            9 -> return (arg as Listing<*>).emptyLiveData
            10 -> return (arg as Listing<*>).networkState
            11 -> return (arg as Listing<*>).refreshState
            12 -> {
                arg as View
                return Unit
            }
            13 -> {
                val view = arg as View
                val context = view.context
                AppHub.openWallet(2, context)
                return Unit
            }
            // Indices 14–17 repeat the 8–11 getters exactly, so either range works for any
            // Listing.
            14 -> return (arg as Listing<*>).pagedList
            15 -> return (arg as Listing<*>).emptyLiveData
            16 -> return (arg as Listing<*>).networkState
            17 -> return (arg as Listing<*>).refreshState
            18 -> {
                val view = arg as View
                val context = view.context
                // Stops the service that keeps the app in the foreground for a room.
                ForegroundStopper.run { context.stopKeepAppForeground() }
                return Unit
            }
            19 -> {
                arg as View
                return Unit
            }
            20 -> {
                // Unlike 7, 12 and 19, this index accepts any arg, including null.
                return Unit
            }
            // Indices 21, 23 and 24 read UserWallDataSource and 22 reads MedalRankDataSource, so
            // each caller must pair its index with the matching source class.
            21 -> return (arg as UserWallDataSource).loadAfterState
            22 -> return (arg as MedalRankDataSource).loadAfterState
            23 -> return (arg as UserWallDataSource).retryState
            24 -> return (arg as UserWallDataSource).loadInitialState
            25 -> return (arg as LorneNoDataSource).networkState
            26 -> return (arg as LorneNoDataSource).initialState
            27 -> return (arg as LorneNoDataSource).refreshState
            28 -> return (arg as PrinoLiaDataSource).loadInitialState
            else -> return (arg as PrinoLiaDataSource).loadAfterState
        }
    }
}
