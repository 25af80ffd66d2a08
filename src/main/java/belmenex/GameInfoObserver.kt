/*
 * Observes game info updates for the component. Kind 0 manages a delayed invite-users job and then
 * binds the info to the UI. Any other kind reports the user's play status as a room behavior. For
 * kind 0, the job logic runs only while the component is not yet initialized, the stored day key
 * differs from today's, and the invite reminder config is on. The job is kept in c.job. It is
 * cancelled when the game is missing or inactive, and a new one starts only if none is running.
 */
package belmenex

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.room.behavior.ReportInRoomBehaviorAction
import report.RoomBehaviorType
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import app.config2.AppConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.login.LocalUserRepository
import app.util2.AppPreferences
import roomstate.RoomState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GameInfoObserver(
    val component: BelmeNexComponent,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val c = component
        val g = o as MultipleUserGameInfo?
        when (kind) {
            0 -> {
                val gameType = g?.createInfo?.type
                LogUtil.info(
                    "MultiUserGame",
                    "[BelmeNexComponent] live data received. game type:$gameType"
                )
                if (!c.initialized) {
                    // Both keys are yyyy_MM_dd strings in the default locale. A missing stored
                    // key, or one from another day, lets the block run.
                    val lastDay = AppPreferences.instance!!.getString("create_game_start_day_str")
                    val todayKey =
                        SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
                            .format(Date())
                    // the invite users lookup runs at most once a day
                    if (lastDay != todayKey && AppConfigHolder.isInviteReminderEnabled()) {
                        if (g == null) {
                            c.job?.cancel()
                            c.job = null
                        } else {
                            // The day key is saved only when the status is 2. The daily limit
                            // therefore starts from that status, not from the first update of the
                            // day.
                            if (g.status == 2) {
                                AppPreferences.instance!!
                                    .putString(
                                        "create_game_start_day_str",
                                        SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
                                            .format(Date())
                                    )
                            }

                            if (!BelmeNexComponent.isGameActive(g)) {
                                c.job?.cancel()
                                c.job = null
                            } else {
                                val existingJob = c.job
                                // A finished or cancelled job is replaced, but a running one is
                                // kept. This way repeated updates do not restart the three-minute
                                // wait in fetchInviteUsers.
                                if (existingJob == null || !existingJob.isActive) {
                                    c.job = c.activity.lifecycleScope.launch {
                                        fetchInviteUsers(c, g)
                                    }
                                }
                            }
                        }
                    }
                }
                // Binding runs on every update, whether or not the job block ran.
                c.bindGameInfo(g, false)
            }
            else -> {
                // The status is written onto the shared PlayGame value. It is 1 only when the game
                // is running and playingInfo contains the current uid, and 0 otherwise.
                val behaviorType = RoomBehaviorType.PlayGame
                if (g != null && g.isGameRunning) {
                    val uid = LocalUserRepository.getCurrentUid()
                    if (uid != null) {
                        val playingInfo = g.playingInfo
                        behaviorType.status =
                            if (playingInfo != null && playingInfo.containsUser(uid.toLong())) 1 else 0
                    } else {
                        behaviorType.status = 0
                    }
                } else {
                    behaviorType.status = 0
                }
                androidx.privacysandbox.ads.adservices.java.internal.a_2.j(
                    behaviorType.status,
                    "type 2 status ",
                    "ReportInRoomBehaviorHelper"
                )
                // The report is launched in GlobalScope on Dispatchers.IO, so it is not tied to
                // the component's lifecycle. When there is no room id, nothing is reported.
                val roomId =
                    RoomState.roomStore.roomState.roomId
                if (roomId != null) {
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = ReportInRoomBehaviorAction(
                            behaviorType,
                            roomId,
                            0,
                            null
                        )
                    )
                }
            }
        }
    }
}
