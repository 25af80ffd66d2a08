/*
 * Sent by StatisticsService.reportEvent; only eventKey is required, and data may hold null
 * entries.
 */
package com.telvilia.appbase.repository.statistics.proto

import com.telvilia.net.request.entity.INetEntity

data class ReportEventReq(
    val eventKey: String,
    val regionCode: String?,
    val data: Array<String?>?
) : INetEntity
