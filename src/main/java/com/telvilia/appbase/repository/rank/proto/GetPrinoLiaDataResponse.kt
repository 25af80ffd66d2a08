/*
 * Holds a list of PrinoLiaData with a reloadData flag and a Long prinoLiaThreshold.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetPrinoLiaDataResponse(
    val prinoLiaData: List<PrinoLiaData>,
    val reloadData: Boolean,
    val prinoLiaThreshold: Long
) : INetEntity
