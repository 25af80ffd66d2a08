/*
 * Calls countSince with the id and logs the count; nothing else uses it.
 */
package apply.notice

import app.im.IMHolder
import app.log.LogUtil

internal suspend fun markReadAction(msgId: Long) {
    val markReadSize = IMHolder.statusListener.countSince(msgId)
    LogUtil.info("ApplySysMsgViewModel", "markRead markReadSize: $markReadSize")
}
