/*
 * Wraps a nullable mutable list of WeldaNexCarouselData, so null and empty can differ.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetWeldaNexCarouselResult(
    val weldaNexCarouselData: MutableList<WeldaNexCarouselData>?
) : INetEntity
