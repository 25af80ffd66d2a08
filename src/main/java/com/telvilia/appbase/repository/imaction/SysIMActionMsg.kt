/*
 * Message carrying one integer action type; the class accepts any Int, not just the companion
 * constants.
 */
package com.telvilia.appbase.repository.imaction

import com.telvilia.net.request.entity.INetEntity

data class SysIMActionMsg(
    val sysIMActionType: Int,
) : INetEntity {
    /**
     * Known values for sysIMActionType.
     */
    companion object {
        const val ACTION_TYPE_OPEN_XLOG = 0x01
        const val ACTION_TYPE_PULL_LOG_FILE = 0x02
    }
}
