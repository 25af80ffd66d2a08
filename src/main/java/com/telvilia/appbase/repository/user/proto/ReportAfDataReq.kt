/*
 * A request wrapping a string-keyed map of values of any type. The map property can be reassigned
 * after construction.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class ReportAfDataReq(var afData: Map<String, Any>) : INetEntity
