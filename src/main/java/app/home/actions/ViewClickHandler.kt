/*
 * Maps an integer action code, fixed when the object is built, to one behaviour, so that a single
 * function type can serve many bindings. Codes 0, 1, 3 and 4 read a property from a paging data
 * source or a Listing and return it. Most other codes cast their argument to the clicked View and
 * use its context to show a toast, hide the view, open an activity or web page, or record
 * analytics, then return Unit. Any code outside 0 to 28 opens the same task screen as code 14.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.common.ChatRoomProvider
import app.config.UrlConfig
import app.util4.ErrorHandler
import app.chatroom2.ForegroundStopper
import app.misc2.AppHub
import app.paging.Listing
import app.rank.paging.PrinoLiaDataSource
import app.rank.paging.MedalRankDataSource
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.following.FollowingActivity
import com.telvilia.vgo.module.medal.MedalActivity
import com.telvilia.vgo.module.setting.SettingActivity
import com.telvilia.vgo.module.task.TaskActivity
import com.telvilia.vgo.module.visitors.VisitorActivity
import com.telvilia.vgo.module.wallet.WalletActivity
import com.telvilia.widget.widget.web.BaseWebActivity

/**
 * As a (Any?) -> Any? function, an instance fits wherever a one-argument lambda is expected. Since
 * type never changes, each instance always takes the same branch.
 */
class ViewClickHandler(val type: Int) : (Any?) -> Any? {
    /**
     * The expected argument depends on type: a data source or Listing for the getter codes, a View
     * for the rest. A null or mismatched argument makes the cast throw before any action runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            // The getter codes return early with the property value and skip the Unit return at
            // the end.
            0 -> return (p1 as PrinoLiaDataSource).retryState
            1 -> return (p1 as MedalRankDataSource).loadInitialState
            2 -> {
                val view1 = p1 as View
            }
            // The star projection lets this accept a Listing of any item type. Code 4 reads
            // emptyLiveData from the same kind of object.
            3 -> return (p1 as Listing<*>).pagedList
            4 -> return (p1 as Listing<*>).emptyLiveData
            5 -> {
                val view0 = p1 as View
                // Shows the medal_display string as a short toast. The clicked view itself is left
                // unchanged.
                AppUtils.postShortToastRes(R.string.medal_display)
            }
            6 -> {
                val view5 = p1 as View
                // GONE hides the clicked view and also frees its space in the layout, unlike
                // INVISIBLE.
                view5.setVisibility(View.GONE)
            }

            7 -> {
                val view6 = p1 as View
                val param = WalletActivity.DEFAULT_TAB_INDEX
                // This is the same wallet call as code 16 with argument 0. Only this code also
                // logs the first-recharge click event afterwards.
                AppHub.openWallet(0, view6.getContext())
                Analytics.logEvent("m_first_recharge_click")
            }

            8 -> {
                val view7 = p1 as View
                val strings = BaseWebActivity.stringArray
                // Codes 8 to 13, 15, 24 and 26 all call WebBrowseLauncher.open with 12 and differ
                // only in the URL.
                WebBrowseLauncher.open(
                    12,
                    view7.getContext(),
                    UrlConfig.cBDCenterUrl
                )
            }

            9 -> {
                val view9 = p1 as View
                val strings = BaseWebActivity.stringArray
                // The page URL is cCoinAgency with a path appended, so a base X becomes
                // X/buy-coins. Codes 10, 12 and 13 append /sell-to-users, /cash-seller and
                // /coin-seller-orders in the same way.
                WebBrowseLauncher.open(
                    12,
                    view9.getContext(),
                    UrlConfig.cCoinAgency + "/buy-coins"
                )
            }

            10 -> {
                val view8 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view8.getContext(),
                    UrlConfig.cCoinAgency + "/sell-to-users"
                )
            }

            11 -> {
                val view11 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view11.getContext(),
                    UrlConfig.cCoinAgencyWalletUrl
                )
            }

            12 -> {
                val view10 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view10.getContext(),
                    UrlConfig.cCoinAgency + "/cash-seller"
                )
            }

            13 -> {
                val view13 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view13.getContext(),
                    UrlConfig.cCoinAgency + "/coin-seller-orders"
                )
            }

            14 -> {
                val view12 = p1 as View
                val route = TaskActivity.DEFAULT_ROUTE
                // Opens the task screen with the view's context. The else branch does the same for
                // any unlisted code, while code 28 uses the lottery variant.
                ErrorHandler.openTaskActivity(view12.getContext())
            }

            15 -> {
                val view14 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view14.getContext(),
                    UrlConfig.baseUrlWithLogSwitch
                )
            }

            16 -> {
                val view15 = p1 as View
                val param2 = WalletActivity.DEFAULT_TAB_INDEX
                // Same as code 7 but without the analytics event. Code 18 passes 2 instead of 0.
                AppHub.openWallet(0, view15.getContext())
            }

            17 -> {
                val view2 = p1 as View
                val param3 = SettingActivity.initialTab
                val context = view2.getContext()
                // Starts SettingActivity with a plain explicit Intent that carries no extras, then
                // reports m_set_click tagged with type 2.
                context.startActivity(
                    Intent(
                        context,
                        SettingActivity::class.java
                    )
                )
                val analyticsEvent = AnalyticsEvent("m_set_click", 7)
                analyticsEvent.putString("type", "2")
                analyticsEvent.report()
            }

            18 -> {
                val view16 = p1 as View
                val param4 = WalletActivity.DEFAULT_TAB_INDEX
                AppHub.openWallet(2, view16.getContext())
            }

            19 -> {
                val view3 = p1 as View
                val param5 = SettingActivity.initialTab
                val context = view3.getContext()
                context.startActivity(
                    Intent(
                        context,
                        SettingActivity::class.java
                    )
                )
                val obj = AnalyticsEvent("m_set_click", 7)
                // Only this type value tells the code 19 click apart from code 17 in the reported
                // m_set_click event.
                obj.putString("type", "1")
                obj.report()
            }

            20 -> {
                val view17 = p1 as View
                val param6 = ContactActivity.DEFAULT_INDEX
                // Opens contacts with 0 and logs m_friend_click. Code 21 opens contacts with 1 and
                // logs nothing.
                AppHub.openContacts(0, view17.getContext())
                Analytics.logEvent("m_friend_click")
            }

            21 -> {
                val view18 = p1 as View
                val param7 = ContactActivity.DEFAULT_INDEX
                AppHub.openContacts(1, view18.getContext())
            }

            22 -> {
                val view19 = p1 as View
                val param8 = FollowingActivity.DEFAULT_ARG
                ChatRoomProvider.openFollowList(view19.getContext(), true)
            }

            23 -> {
                val view4 = p1 as View
                val param9 = VisitorActivity.DEFAULT_TAB_INDEX
                val context = view4.getContext()
                context.startActivity(
                    Intent(
                        context,
                        VisitorActivity::class.java
                    )
                )
            }

            24 -> {
                val view20 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view20.getContext(),
                    UrlConfig.cSVIPCenterUrl
                )
                // The event is reported only after the page opener returns, so if open throws,
                // svip_entry is not sent.
                val obj2 = AnalyticsEvent("svip_entry", 7)
                obj2.putString("type", "1")
                obj2.report()
            }

            25 -> {
                val view21 = p1 as View
                val param10 = MedalActivity.DEFAULT_INT
                // Runs inside ForegroundStopper.run, so ForegroundStopper is the receiver while
                // openMedalActivity(false) is called on the clicked view's context.
                ForegroundStopper.run { view21.getContext().openMedalActivity(false) }
            }

            26 -> {
                val view22 = p1 as View
                val strings = BaseWebActivity.stringArray
                WebBrowseLauncher.open(
                    12,
                    view22.getContext(),
                    UrlConfig.cHostAgencyCenter
                )
            }

            27 -> {
                val view23 = p1 as View
                val strings = BaseWebActivity.stringArray
                // Unlike the other web codes, this one passes 4 and the bare cCoinAgency URL with
                // no path appended.
                WebBrowseLauncher.open(
                    4,
                    view23.getContext(),
                    UrlConfig.cCoinAgency
                )
            }

            28 -> {
                val view24 = p1 as View
                val route = TaskActivity.DEFAULT_ROUTE
                ErrorHandler.openTaskActivityWithLottery(view24.getContext())
            }

            else -> {
                val view25 = p1 as View
                val route = TaskActivity.DEFAULT_ROUTE
                // Any code not matched above, including negative values and values past 28, opens
                // the task screen exactly as code 14 does.
                ErrorHandler.openTaskActivity(view25.getContext())
            }
        }
        // Every branch that does not return early ends here, so the action codes always yield
        // Unit.
        return Unit
    }
}
