package app.mystery

import android.content.Context
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

object MysteryWebLauncher {

    @JvmStatic
    fun openMysteryPage(
        context: Context,
        userId: String,
        roomId: String?,
        nickname: String?,
        userAvatarUrl: String?
    ) {
        // Each optional value is appended only when non-null and is not URL-encoded, so a nickname
        // containing '&' or '=' changes the query.
        val reportUrl = UrlConfig.cReportUser + "&targetUserId=" + userId
        val reportWebUrl = roomId?.let { "$reportUrl&targetRoomId=$it" } ?: reportUrl
        val reportWebUrlWithName = nickname?.let { "$reportWebUrl&mysteryUserName=$it" } ?: reportWebUrl
        val reportWebUrlWithNameAndIcon = userAvatarUrl?.let {
            "$reportWebUrlWithName&mysteryIconUrl=$it"
        } ?: reportWebUrlWithName

        WebBrowseLauncher.open(
            12,
            context,
            reportWebUrlWithNameAndIcon
        )
    }
}
