package com.telvilia.vgo.module.profiler.game.manager

import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

/**
 * The user-game list adapter's callback types.
 */
interface UserGameManagerAdapter {

    /** Told which game the user tapped in the list. */
    interface Listener {
        fun selectGame(info: UserGameInfo)
    }
}
