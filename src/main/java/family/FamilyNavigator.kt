package family

import android.content.Context
import app.config.UrlConfig
import app.moment.im.DefaultResizeMode
import app.webcache.WebBrowseLauncher

/** Family screens opened from the family ranking's apply bar. */
object FamilyNavigator {

    /** The signed-in user's family join applications (web page). */
    fun openApplyRecord(context: Context) {
        WebBrowseLauncher.open(12, context, UrlConfig.cFamilyApplyRecordUrl)
    }

    /** The families the user can apply to: the family ranking opened on its recommend tab. */
    fun openFamilyList(context: Context) {
        DefaultResizeMode.openFamilyRanking(context, true)
    }
}
