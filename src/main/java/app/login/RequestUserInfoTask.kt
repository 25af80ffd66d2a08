/*
 * Fetches a user's info from the user repository and, on success, sets it as the current user only
 * when its id matches the local user's; startRequestUserInfo runs this for the current uid.
 */
package app.login

import app.log.LogUtil
import app.net.error.ApiSuccess
import component.AppComponentProvider

suspend fun requestUserInfoTask(targetUid: Long) {

    when (val result = AppComponentProvider.userRepository().getUserInfo(targetUid)) {
        is ApiSuccess -> {
            // Results for other users, or when no user is set, are dropped without logging.
            LocalUserRepository.currentUser?.id
                ?.takeIf { it == result.data.id }
                ?.also {
                    LogUtil.info("VgoUser", "[LocalUserRepository] requestUserInfo success, uid:${targetUid}")
                    LocalUserRepository.setCurrentUser(result.data)
                }
        }

        else -> {
            LogUtil.warn("VgoUser", "[LocalUserRepository] requestUserInfo failed, uid:${targetUid}")
        }
    }
}

/** Refreshes the current local user's info from the server; does nothing while nobody is logged in. */
suspend fun startRequestUserInfo() {
    LocalUserRepository.getCurrentUid()?.let { requestUserInfoTask(it) }
}
