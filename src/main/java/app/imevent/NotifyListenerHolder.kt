package app.imevent

import notification.NotifyHandler

/**
 * The app's own IM event listener: it sits in im.AppContext.listeners while the app is in the background, so each new
 * message gets its system notification, and leaves the list when the app returns (see MemberActionHandler kind 27).
 */
object NotifyListenerHolder {
    @JvmStatic
    var listener: NotifyHandler? = object : NotifyHandler() {}
}
