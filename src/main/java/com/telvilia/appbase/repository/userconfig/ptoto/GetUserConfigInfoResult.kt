/*
 * Holds the user's stealth settings as one bit mask and tests single bits of it.
 */
package com.telvilia.appbase.repository.userconfig.ptoto

import com.telvilia.net.request.entity.INetEntity

data class GetUserConfigInfoResult(
    var userStealthState: Int
) : INetEntity {
    fun isVisitorStealthOn() =
        userStealthState and 1 == 1

    fun isOnlineStealthOn() =
        userStealthState and 2 == 2

    fun isMysteryUserOn() =
        userStealthState and 4 == 4

    /**
     * True only when every bit in flag is set: for state 6, flag 6 gives true and flag 5 gives
     * false.
     */
    fun isPrivilegeOn(flag: Int) = userStealthState and flag == flag
}
