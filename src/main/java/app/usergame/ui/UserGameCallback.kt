package app.usergame.ui

import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

/** Receives the user's game entry once it has been added and found again in the reloaded list. */
fun interface UserGameCallback {
    fun invoke(userGameInfo: UserGameInfo)
}
