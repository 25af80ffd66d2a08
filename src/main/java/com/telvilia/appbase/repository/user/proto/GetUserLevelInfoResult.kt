/*
 * Response giving level, experience and levelEndExperience as Longs, plus a levelFull flag.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserLevelInfoResult(
    val level: Long,
    val experience: Long,
    val levelEndExperience: Long,
    val levelFull: Boolean,
): INetEntity
