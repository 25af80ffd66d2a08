/*
 * Carries a nullable list of ReportFirebaseData items as a network entity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetReportFirebaseDataResult(val reportFirebaseDataList: List<ReportFirebaseData>?) : INetEntity
