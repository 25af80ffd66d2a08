/*
 * Sent wrapped in BaseRequest by StatisticsService.generalClientEventReport, carrying only an
 * event key.
 */
package com.telvilia.appbase.repository.statistics.proto

import com.telvilia.net.request.entity.INetEntity

data class GeneralClientEventReportReq(val eventKey: String) : INetEntity
