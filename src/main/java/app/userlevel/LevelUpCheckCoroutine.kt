/*
 * Checks whether the current user's wealth level has risen since the last check, and if so asks
 * UserLevelManager to fetch and show a level-up event. The last level is kept in AppPreferences
 * under a per-user key, which is rewritten after each successful check.
 */
package app.userlevel

import app.log.LogUtil
import app.login.LocalUserRepository
import app.util2.AppPreferences

class LevelUpCheckCoroutine(
    private val component: UserLevelManager,
    private val loginByToken: Boolean
) {
    suspend fun run() {
        val userId = LocalUserRepository.getCurrentUid()
        if (userId == null) {
            LogUtil.error(TAG, "userId is null.")
            return
        }

        // The key is per user, for example "last_wealth_level_42". A stored 0 means no level has
        // been recorded yet.
        val lastWealth = AppPreferences.instance!!
            .getInt("${LAST_WEALTH_LEVEL_PREFIX}$userId", 0)
        LogUtil.debug(TAG, "lastWealth: $lastWealth")

        // If no level can be fetched, the check ends here and the stored value stays unchanged.
        val wealthLevel = component.fetchWealthLevel(userId, loginByToken) ?: return
        LogUtil.debug(TAG, "current wealthLevel: $wealthLevel")

        // On a first run (stored 0), the level is only recorded. Stored 3 and fetched 5 requests
        // an upgrade event, while 5 and 5 does not.
        if (lastWealth != 0 && wealthLevel > lastWealth) {
            component.fetchLevelUpEvent(LEVEL_CHANGE_TYPE_UPGRADE)
        }

        // The level is stored even when it is unchanged or lower, so the next comparison starts
        // from this value.
        AppPreferences.instance!!.putInt(wealthLevel, "${LAST_WEALTH_LEVEL_PREFIX}$userId")
    }

    companion object {
        private const val TAG = "UserLevelUpComponent"
        private const val LAST_WEALTH_LEVEL_PREFIX = "last_wealth_level_"
        private const val LEVEL_CHANGE_TYPE_UPGRADE = 1
    }
}
