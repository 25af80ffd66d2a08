package com.telvilia.chatroom.manager.controller.enter

import app.chatroom.JoinResultCode

/**
 * Told of each stage of a room join, for join-funnel analytics.
 */
interface EnterRoomJoinAnalyticsListener {
    /**
     * [stage] names the step that ended the join with [status]; [reason] and [channelId] are
     * given when known, [isInit] when the join was the first one rather than a rejoin.
     */
    fun onJoinAnalytics(
        roomId: String,
        status: JoinResultCode,
        stage: String,
        reason: String?,
        channelId: String?,
        isInit: Boolean,
    )

    /**
     * Told the media channel join's [status] (0 joined, other values the engine's error codes) for
     * [roomId]; [isRejoin] when the join was a rejoin.
     */
    fun onJoinStatus(status: Int, roomId: String, isRejoin: Boolean) {}
}
