/*
 * Response entity carrying a single Long userPropId after a custom prop renewal.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class RenewalCustomPropResult(
    val userPropId: Long
) : INetEntity
