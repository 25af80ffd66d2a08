/*
 * Result entity holding a non-null list of SimpleMedal entries.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserSimpleMedalsResult(
    val simpleMedals: List<SimpleMedal>
) : INetEntity
