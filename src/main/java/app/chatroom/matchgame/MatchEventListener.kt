/*
 * Reacts to match-manager callbacks by updating the shared MatchGameComponent state: matchId,
 * matching, pendingId and matchJob. When a match starts while matching is still set, a new request
 * is launched for pendingId; otherwise the countdown dialog is reset and an expiry prompt is
 * shown. A game message ends matching, clears that state and opens the chat room, while timeout
 * ticks write the remaining seconds into the countdown view.
 */
package app.chatroom.matchgame

import android.widget.TextView
import app.log.LogUtil
import com.telvilia.chatroom.repository.room.imnotify.proto.GameCustomIMMessage
import game.multiuser.MatchMultipleUserGameManager
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.vgo.module.home.component.MatchGameComponent
import kotlinx.coroutines.launch

/** Match state listener */
class MatchEventListener(
    private val cmp: MatchGameComponent,
) : MatchMultipleUserGameManager.OnMatchListener {
    override fun onMatchStarted() {
        // Captured before clearing so the expiry report below still carries the id, falling back
        // to -1 when none was set.
        val expiredMatchId = cmp.matchId
        cmp.matchId = null
        if (cmp.matching) {
            cmp.pendingId?.let { id ->
                cmp.viewModelScope.launch { retryMatch(cmp, id) }
            }
        } else {
            val job = cmp.matchJob
            // Acts only when a job exists and its animation is not running; a null job skips the
            // whole block.
            if (job?.isAnimRunning == false) {
                job.binding?.let { (it.countdownView as TextView).text = null }
                job.alertDialog?.dismiss()
                job.animatorSet?.cancel()
                // The expiry dialog gets this job's continue, go-room and dismiss actions.
                cmp.matchJob?.let { job.showMatchExpireDialog(job::continueMatch, job::goRoom, job::dismissAllowingStateLoss) } ?: Unit
            }
        }
        MatchGameComponent.reportError(expiredMatchId ?: -1, "mu_game_match_expired")
    }

    override fun onGameMessage(message: GameCustomIMMessage) {
        val roomId = message.roomId
        LogUtil.debug("MultiUserGame", "onMatched roomId:$roomId gameType:${message.type} ")
        // State is torn down before navigating, so later timeout or start callbacks find no job to
        // update.
        cmp.matchJob?.dismiss()
        cmp.matchJob = null
        cmp.matching = false
        cmp.matchId = null
        // With the context gone, no room is opened, but the matched report is still sent.
        cmp.contextRef.get()?.let {
            ChatRoomActivity.start(it, roomId, "game_match", null, message.type)
        }
        MatchGameComponent.reportError(message.type, "mu_game_matched")
    }

    override fun onMatchTimeout(time: Long) {
        val job = cmp.matchJob
        if (job?.isAnimRunning == false) {
            // For example, a time of 12 shows "12s".
            job.binding?.let { (it.countdownView as TextView).text = "${time}s" }
        }
    }
}
