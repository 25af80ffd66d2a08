/*
 * Network entity of user attributes with string type codes; only animationType is non-null, and no
 * field has a default.
 */
package com.telvilia.appbase.user

import com.telvilia.net.request.entity.INetEntity

data class UserAttribute(
    val iconUrl: String?,
    val mediaUrl: String?,
    val animationType: Int,
    val renderSettings: String?,
    val mysteryUserName: String?
) : INetEntity {

    /**
     * The codes are strings from "2" to "6", not Ints like animationType.
     */
    companion object {

        const val TYPE_JOIN_EFFECT = "2"

        const val TYPE_PERSONAL_CARD = "3"

        const val TYPE_MAGIC_HEAD_WEAR = "4"

        const val TYPE_MYSTERIOUS_MAN = "5"

        const val TYPE_PROFILER_FLOATING = "6"
    }

}
