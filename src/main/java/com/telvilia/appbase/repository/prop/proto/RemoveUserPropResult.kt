/*
 * Response entity whose single Boolean reports whether removing the user prop succeeded.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class RemoveUserPropResult(
    val success: Boolean
) : INetEntity
