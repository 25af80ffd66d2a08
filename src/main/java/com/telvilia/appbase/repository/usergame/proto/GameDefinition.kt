/*
 * A game definition holding an id, a name, icon URLs and a sort value.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class GameDefinition(
    val iconUrl: String,
    val id: Long,
    val levelIconUrl: String,
    val name: String,
    val sort: Int,
) : INetEntity
