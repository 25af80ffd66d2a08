/*
 * Network entity for a mic-speaking report: target user, content, tip-off type.
 */
package com.telvilia.appbase.repository.report.proto

import com.telvilia.net.request.entity.INetEntity

data class ReportMicSpeakingReq(
    val targetUserId: Long,
    val content: String,
    val tipOffTypeId: Int,
) : INetEntity
