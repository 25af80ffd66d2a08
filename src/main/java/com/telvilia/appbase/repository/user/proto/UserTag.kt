/*
 * Carries one tag attached to a user, with nullable display fields and a numeric type.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserTag(
    val id: Long,
    val name: String?,
    val resourceUrl: String?,
    val resource2Url: String?,
    val textColor: String?,
    val type: Int?
) : INetEntity {
    companion object{
        /**
         * The type value that marks a tag as SVIP.
         */
        const val TYPE_SVIP = 5
    }
}
