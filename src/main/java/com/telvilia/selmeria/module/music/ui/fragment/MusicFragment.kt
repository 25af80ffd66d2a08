package com.telvilia.selmeria.module.music.ui.fragment

/**
 * The page of MusicActivity: the room's music playlist page over the whole screen (its add and
 * edit pages replace it in the activity's content, on the back stack).
 */
typealias MusicFragment = app.chatroom.ui.RoomMusicFragment
