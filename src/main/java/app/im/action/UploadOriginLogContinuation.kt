/*
 * Reports upload origin 1 when xlog is ready and 0 otherwise, with the boolean argument true.
 */
package app.im.action

import app.log.LogUtil
import app.log.XlogHelper
import app.user.actions.UserRepository

internal suspend fun ImActionSysMsgManager.uploadOriginLog() {
    val fromChannel = if (XlogHelper.xlogReady) 1 else 0
    LogUtil.info("IMActionSysMsgManager", "upload origin $fromChannel")
    UserRepository.getInstance().userGeneralInfoReport(fromChannel,  true)
}
