/*
 * Network tag entry that convertToTagData maps into the widget-layer TagData.
 */
package com.telvilia.appbase.repository.user.proto

import app.widget.TagData
import com.telvilia.net.request.entity.INetEntity

data class TagInfo(
    val id: Long,
    val name: String?,
    val resourceUrl: String?,
    val selected: Boolean
) : INetEntity {
    fun convertToTagData(): TagData {
        // Fields are passed by position, so TagData's parameter order must match this order.
        return TagData(id, name, resourceUrl, selected)
    }
}
