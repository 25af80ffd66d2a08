/*
 * Immutable row data for one user, holding a seat index and an admin flag; equality compares all
 * six fields.
 */
package app.popup

data class ItemData constructor(
    val userId: Long,
    val name: String?,
    val faceUrl: String?,
    val gender: Int?,
    val seatIndex: Int,
    val admin: Boolean,
)
