/*
 * Pairs an optional prop record with an integer type value.
 */
package app.mount

import com.telvilia.appbase.repository.prop.proto.UserPropItem

data class UserMountItem(
    val data: UserPropItem?,
    val type: Int,
)
