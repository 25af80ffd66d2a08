/*
 * Network entity describing one fill item, with a nullable color and value, a font size and a
 * circle flag; the companion defines five type codes, 1 to 5.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class FillInfo(
    val type: Int,
    val color: String?,
    val fontSize: Float,
    val value: String?,
    val circle: Boolean,
): INetEntity {
    companion object {
        const val TYPE_USER_ID: Int = 1
        const val TYPE_USER_NAME: Int = 2
        const val TYPE_USER_FACE: Int = 3
        const val TYPE_IMAGE: Int = 4
        const val TYPE_TEXT: Int = 5
    }
}
