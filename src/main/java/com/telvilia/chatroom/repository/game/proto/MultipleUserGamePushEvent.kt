/*
 * Models a multi-user game event pushed for a room and turns its two JSON payloads into typed
 * objects on demand. requireGameInfo and requireEventInfo each parse on their first successful
 * call and cache the result in a private field, so later calls skip parsing. A skipped or failed
 * parse leaves the field null, so the next call tries again. Event info is parsed only when
 * gameType is 1; for any other game type it stays null.
 */
package com.telvilia.chatroom.repository.game.proto

import app.log.LogUtil

import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGamePushEvent(
    val roomId: String?,
    val eventType: Int,
    val gameType: Int,
    val thirdGameType: Int,
    val gameInfoJson: String?,
    val eventInfoJson: String?
) : INetEntity {
    companion object {
        private const val TAG = "MultipleUserGamePushEvent"

        // 游戏已创建
        const val EVENT_TYPE_CREATED = 1

        // 参与游戏
        const val EVENT_TYPE_JOINED = 2

        // 取消游戏
        const val EVENT_TYPE_CANCELED = 3

        // 开始游戏
        const val EVENT_TYPE_STARTED = 4

        // 产生游戏结果
        const val EVENT_TYPE_PLAYED = 5

        // 游戏结束
        const val EVENT_TYPE_ENDED = 6
    }

    /**
     * This cache is declared in the class body, so it is left out of the data class equals,
     * hashCode, copy and toString.
     */
    private var gameInfo: MultipleUserGameInfo? = null

    fun requireGameInfo(): MultipleUserGameInfo? {
        if (gameInfo != null) {
            return gameInfo
        }
        // Null or empty JSON returns null without caching anything. A Gson exception is logged and
        // also leaves the cache null.
        if (gameInfoJson.isNullOrEmpty()) {
            return gameInfo
        }
        try {
            gameInfo = Gson().fromJson(
                gameInfoJson,
                MultipleUserGameInfo::class.java
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithTrace(TAG, "requireGameInfo exception: ${e}.message", e)
        }
        return gameInfo
    }

    private var gameEvent: MultipleUserGameEvent? = null

    fun requireEventInfo(): MultipleUserGameEvent? {
        if (gameEvent != null) {
            return gameEvent
        }
        if (eventInfoJson.isNullOrEmpty()) {
            return gameEvent
        }
        try {
            // Unmatched gameType values fall through with no else branch, so the method returns
            // null.
            when (gameType) {
                // super winner game
                1 -> {
                    // The event is parsed as SolnoToGameEvent, so its fields must match that
                    // class for the event to be read.
                    gameEvent =
                        Gson().fromJson(eventInfoJson, SolnoToGameEvent::class.java)
                }
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithTrace(TAG, "requireEventInfo exception: ${e}.message", e)
        }
        return gameEvent
    }

    override fun toString(): String {
        return "MultipleUserGamePushEvent(roomId=$roomId, eventType=$eventType, gameType=$gameType, thirdGameType=$thirdGameType, gameInfoJson=$gameInfoJson, eventInfoJson=$eventInfoJson)"
    }
}
