package com.telvilia.chatroom.manager.controller.media

/**
 * The room's media (RTC) side, as EnterRoomController is its join side; app.rtc.ChatRoomMediaController
 * implements it. Callers use the implementation's members directly.
 */
interface MediaSdkController
