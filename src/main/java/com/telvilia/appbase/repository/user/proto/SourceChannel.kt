/*
 * Network entity holding the source channel and ad campaign plus their last values, all nullable.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SourceChannel(
    val sourceChannel: String?,
    val adCampaign: String?,
    val lastSourceChannel: String?,
    val lastAdCampaign: String?,
) : INetEntity
