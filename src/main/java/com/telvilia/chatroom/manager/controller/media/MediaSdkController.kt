package com.telvilia.chatroom.manager.controller.media

import com.telvilia.chatroom.manager.ChatRoomEventListener

/**
 * The room's media (RTC) side, as EnterRoomController is its join side; app.rtc.ChatRoomMediaController
 * implements it. Room views register here for the channel's events (entered, speaker volumes, left).
 */
interface MediaSdkController {
    fun addEventListener(listener: ChatRoomEventListener)

    fun removeEventListener(listener: ChatRoomEventListener)
}
