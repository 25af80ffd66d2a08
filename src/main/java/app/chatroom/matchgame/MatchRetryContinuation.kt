/*
 * Re-sends a match request for an already pending game type. Success only reports the request,
 * while failure stops matching, clears matchId, dismisses the countdown dialog and logs the
 * result.
 */
package app.chatroom.matchgame

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.net.error.ApiSuccess
import com.telvilia.vgo.module.home.component.MatchGameComponent
import game.multiuser.MatchMultipleUserGameManager

internal suspend fun retryMatch(
    cmp: MatchGameComponent,
    gameType: Int,
) {
    cmp.matchId = gameType
    when (val result = MatchMultipleUserGameManager.match(gameType)) {
        is ApiSuccess<*> -> {
            MatchGameComponent.reportError(gameType, "mu_game_match_req")
        }

        else -> {
            cmp.matching = false
            cmp.matchId = null
            cmp.matchJob?.dismiss()
            a_2.s(result, "matchGame failed:", "MultiUserGame")
        }
    }
}
