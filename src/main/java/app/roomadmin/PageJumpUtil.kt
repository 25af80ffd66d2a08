package app.roomadmin

import android.content.Context
import app.base.AppInterfaceHolder
import app.config.UrlConfig
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher

/** Opens the app's web pages from screens that hold no context of their own. */
object PageJumpUtil {

    /** The room level privilege page, from the current activity (else the application). */
    fun openRoomLevelPage() {
        val context: Context = AppInterfaceHolder.currentActivity ?: AppUtils.appContext
        WebBrowseLauncher.open(12, context, UrlConfig.cRoomLevelPrivilegeUrl)
    }
}
