/*
 * Describes one user picture: thumbnail and full URLs, like count, show type, sort position and an
 * Int status matched against the companion constants.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only sort is declared var, so it can be changed in place.
 */
data class UserPicture constructor(
    val id: Long,
    val likeCount: Long,
    val pictureThumbUrl: String,
    val pictureUrl: String,
    val showType: Int,
    var sort: Int,
    val status: Int,
    val userId: Long
): INetEntity {
    /**
     * Status codes run 0 to 4, but deleted is 100, outside that range.
     */
    companion object {
        const val STATUS_UNAVAILABLE = 0    // 0:not available
        const val STATUS_REVIEWING = 1      // 1:to be reviewed
        const val STATUS_IN_USE = 2         // 2:in use (showing)
        const val STATUS_HIDDEN = 3         // 3:hidden
        const val STATUS_REJECTED = 4       // 4:Rejected
        const val STATUS_DELETED = 100      // 100:deleted (permanently)
    }
}
