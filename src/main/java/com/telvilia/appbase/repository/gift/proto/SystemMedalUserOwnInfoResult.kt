/*
 * Network result carrying three nullable lists of SystemMedalUserOwnInfo; any of them may be
 * absent, so callers must null-check each list.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.net.request.entity.INetEntity

data class SystemMedalUserOwnInfoResult(
    val systemMedalUserOwnInfos: List<SystemMedalUserOwnInfo>?,
    val toBeLitMedalUserOwnInfo: List<SystemMedalUserOwnInfo>?,
    val expiredMedalUserOwnInfo: List<SystemMedalUserOwnInfo>?
): INetEntity
