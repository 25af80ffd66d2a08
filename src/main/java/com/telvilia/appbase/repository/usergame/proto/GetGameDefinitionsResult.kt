/*
 * Response listing game definitions; callers must handle a null list.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class GetGameDefinitionsResult(
    val gameDefinitions: List<GameDefinition>?,
) : INetEntity
