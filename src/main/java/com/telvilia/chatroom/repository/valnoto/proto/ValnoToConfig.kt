/*
 * Config holding three independent lists: Int coin values, greeting Strings and Int number values.
 */
package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

data class ValnoToConfig(
    val coinsConfigList: List<Int>,
    val greetingsList: List<String>,
    val numberConfigList: List<Int>,
) : INetEntity
