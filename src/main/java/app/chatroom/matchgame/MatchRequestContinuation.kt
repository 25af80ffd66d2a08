/*
 * Sends the first match request for a game type: it shows loading, records the type as pendingId
 * and matchId, then calls the match manager. On success it replaces any visible matching dialog
 * with a new countdown dialog wired to the component's continue, go-to-own-room and cancel
 * actions, and reports the request. On failure only matchId is cleared and the result is logged,
 * so pendingId still holds the type.
 */
package app.chatroom.matchgame

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.vgo.module.home.component.MatchGameComponent
import game.multiuser.MatchMultipleUserGameManager
import ui.dialogs.CountdownDialogFragment

internal suspend fun matchRequest(
    cmp: MatchGameComponent,
    gameType: Int,
    logoUrl: String?,
) {
    val fragment = cmp.fragment
    fragment.showLoading(false, null, null)
    cmp.pendingId = gameType
    cmp.matchId = gameType

    when (val result = MatchMultipleUserGameManager.match(gameType)) {
        is ApiSuccess -> {
            fragment.hideLoading()
            // The dialog is shown only while the fragment is attached; otherwise only a warning is
            // logged, but the request is still reported.
            if (fragment.isAdded) {
                cmp.contextRef.get()?.let {
                    // Only close the previous matching dialog if it is still on screen
                    if (cmp.matchJob?.dialog?.isShowing == true) {
                        cmp.matchJob?.dismiss()
                    }
                    cmp.matchJob = CountdownDialogFragment.showMatchingDialog(
                        fragment,
                        logoUrl,
                        { cmp.continueMatch() },
                        { cmp.goSelfRoom() },
                        { cmp.cancelMatch() },
                    )
                } ?: LogUtil.warn("MultiUserGame", "[MatchGameComponent] showMatchingDialog contextRef null")
            } else {
                LogUtil.warn("MultiUserGame", "matchGame fragment is not added")
            }
            MatchGameComponent.reportError(gameType, "mu_game_match_req")
        }

        else -> {
            fragment.hideLoading()
            // pendingId is left as gameType, so MatchEventListener can still retry with it.
            cmp.matchId = null
            a_2.s(result, "matchGame failed:", "MultiUserGame")
        }
    }
}
