/*
 * Server reply whose pushSwitchInfo is nullable, so callers must null-check.
 */
package com.telvilia.appbase.repository.push.proto

import com.telvilia.net.request.entity.INetEntity

data class GetPushSwitchResult(
    val pushSwitchInfo: PushSwitchInfo?
) : INetEntity
