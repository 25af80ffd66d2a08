/*
 * Network entity with one field, useCount, an Int rather than Long.
 */
package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

data class UseCardResult(
    val useCount: Int
) : INetEntity
