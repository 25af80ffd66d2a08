/*
 * Holds one trace event's fields as a network entity; extra is optional and defaults to null.
 */
package com.telvilia.appbase.repository.trace.proto

import com.telvilia.net.request.entity.INetEntity

data class TraceBehavior(
        val uuId: String,
        val type: Int,
        val timestamp: Long,
        val round: Int,
        val permission: Boolean,
        val extra: String? = null
) : INetEntity
