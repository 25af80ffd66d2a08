/*
 * Top and bottom edge sizes in dp, each defaulting to 150.
 */
package com.telvilia.appbase.module.config

import com.telvilia.net.request.entity.INetEntity

data class RoomMp4EffectFadeEdge(
    val topDp: Int = 150,
    val bottomDp: Int = 150
) : INetEntity
