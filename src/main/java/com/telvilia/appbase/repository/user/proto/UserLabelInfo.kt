/*
 * Network entity describing one user label, with two resource URLs and a numeric type.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserLabelInfo(
    val labelId: Long,
    val labelName: String,
    val labelResourceUrl: String,
    val labelResource2Url: String,
    val labelType: Int
) : INetEntity {
    /**
     * Named values for labelType: skill, interest and customize.
     */
    companion object {
        const val LABEL_TYPE_SKILL = 1
        const val LABEL_TYPE_INTEREST = 2
        const val LABEL_TYPE_CUSTOMIZE = 3
    }
}
