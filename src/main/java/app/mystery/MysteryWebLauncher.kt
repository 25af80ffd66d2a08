package app.mystery

import android.content.Context
import android.net.Uri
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
        // Each optional value is appended only when non-null; the nickname and icon URL are
        // URL-encoded so characters such as '&' or '=' stay within their own parameter.
        val reportUrl = UrlConfig.cReportUser + "&targetUserId=" + userId
        val reportWebUrl = roomId?.let { "$reportUrl&targetRoomId=$it" } ?: reportUrl
        val reportWebUrlWithName = nickname?.let { "$reportWebUrl&mysteryUserName=${Uri.encode(it)}" } ?: reportWebUrl
        val reportWebUrlWithNameAndIcon = userAvatarUrl?.let {
            "$reportWebUrlWithName&mysteryIconUrl=${Uri.encode(it)}"
        } ?: reportWebUrlWithName

        WebBrowseLauncher.open(
            12,
            context,
            reportWebUrlWithNameAndIcon
        )
    }
}
