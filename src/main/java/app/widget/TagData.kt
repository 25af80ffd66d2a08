/*
 * Holds one tag's id, name, optional icon URL, initial selected state and an untyped extra
 * payload.
 */
package app.widget

import androidx.annotation.Keep

@Keep
data class TagData(
    val id: Long,
    val name: String?,
    val iconUrl: String?,
    val selected: Boolean,
    val data: Any? = null
)
