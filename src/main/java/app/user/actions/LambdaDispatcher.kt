/*
 * Turns one function value into one of several behaviours, chosen by the constructor's kind.
 * Depending on kind, it reads LiveData from a paging listing or data source, logs banner
 * analytics, rebuilds the user environment or toggles room mute. Each branch casts the argument to
 * the type it expects, so a mismatched argument throws ClassCastException.
 */
package app.user.actions

import android.app.Dialog
import analytics.Analytics
import app.log.LogUtil
import app.paging.Listing
import roomstate.RoomState
import app.userenv.UserEnvUtils

class LambdaDispatcher(val kind: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // Kinds 0 to 6 each have their own branch; any other value, including negatives, falls to
        // else and reads refreshState.
        when (kind) {
            0 -> return (p1 as UserByTagDataSource).afterLoadState
            1 -> {
                // A true argument logs the show event and false logs the click event.
                if (p1 as Boolean) Analytics.logEvent("home_banner_more_show")
                else Analytics.logEvent("home_banner_more_click")
                return Unit
            }
            2 -> {
                LogUtil.info("UserEnvUtils", "cola build async complete, rebuild userEnv. cola: " + p1 as String)
                LogUtil.debug("UserEnvUtils", "reBuildUserEnv")
                UserEnvUtils.currentUserEnv = UserEnvUtils.buildUserEnv()
                return Unit
            }
            3 -> {
                // Writes back the inverse of the current muted value, so each call flips it.
                RoomState.dataSource.updateMuted(!RoomState.dataSource.muted)
                Analytics.logEvent("r_speaker_click")
                return Unit
            }
            4 -> {
                p1 as Dialog
                return Unit
            }
            5 -> return (p1 as Listing<*>).pagedList
            6 -> return (p1 as Listing<*>).emptyLiveData
            else -> return (p1 as Listing<*>).refreshState
        }
    }
}
