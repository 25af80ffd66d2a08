/*
 * Reports one named event. Its parameters are split by value type into separate string, long and
 * double maps, and each map may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class ReportFirebaseData(
    val eventName: String?,
    val stringParamMap: Map<String, String>?,
    val longParamMap: Map<String, Long>?,
    val doubleParamMap: Map<String, Double>?
) : INetEntity
