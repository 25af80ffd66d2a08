/*
 * Network entity wrapping a non-null list of simple game definitions.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameDefinitionResult(val gameDefinitions: List<MultipleUserGameSimpleDefinition>) : INetEntity
