/*
 * Acts as a callback whose behaviour is picked by mode. Modes 0 to 2 report a switch analytics
 * event after a successful change, mode 3 opens the game list, mode 4 calls
 * AristocracyNavigator.openSydatro and reports a click, and any other mode rebuilds the current
 * user environment. As an (Any?) -> Unit it fits where updatePrivilegeSetting expects a (Boolean)
 * -> Unit.
 */
package dordavo

import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import navigation.AristocracyNavigator
import app.usergame.ui2.UserGameListFragment
import app.userenv.UserEnvUtils

class VipEventHandler(private val isSelf: Boolean, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // In modes 0 to 2, p1 must be a non-null Boolean or the cast throws. False, as sent on
            // a failed update, reports nothing. The first argument is 1 when isSelf is true and 2
            // otherwise.
            0 -> {if (p1 as Boolean) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(if (isSelf) 1 else 2,
                    AnalyticsEvent("vip_online_switch", 7), "type")
            }}
            1 -> {if (p1 as Boolean) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(if (isSelf) 1 else 2,
                    AnalyticsEvent("vip_visitors_switch", 7), "type")
            }}
            2 -> {if (p1 as Boolean) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(if (isSelf) 1 else 2,
                    AnalyticsEvent("vip_online_switch", 7), "type")
            }}
            3 -> {
                // p1 must be a View; a wrong type throws here before anything is shown.
                p1 as View
                // The see-all click is logged only for others. The list always opens, with isSelf
                // passed on as is_self.
                if (!isSelf) {
                    Analytics.logEvent("user_game_see_all_click", "type", "1")
                }
                UserGameListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_self", isSelf)
                    }
                }.showOnFragmentManager(null)
            }
            4 -> {
                // p1 must be a View, since its context is used for navigation.
                AristocracyNavigator.openSydatro((p1 as View).context)
                AnalyticsEvent("m_vip_click", 7).apply {
                    // "1" when isSelf is true, "2" otherwise.
                    putString("type", if (!isSelf) "2" else "1")
                    report()
                }
            }
            else -> {
                // Modes other than 0 to 4 end here. p1 may be null or a String, and only whether
                // it is non-null is logged.
                LogUtil.info("UserEnvUtils",
                    "reNewUserEnvByPermissionChanged ensureExternalStorageGuid. have changed: " + ((p1 as String?) != null))
                LogUtil.debug("UserEnvUtils", "reBuildUserEnv")
                UserEnvUtils.currentUserEnv = UserEnvUtils.buildUserEnv()
                if (isSelf) {
                    // Only when isSelf is true; GlobalScope ties the report to no lifecycle.
                    GlobalScope.launch {
                        UserEnvUtils.reportUserEnv()
                    }
                }
            }
        }
    }
}
