/*
 * Coroutine body that asks the server whether this is the user's first room join as a new user
 * and, when it is, logs stay-at-home analytics. Any ApiSuccess sets a per-user boolean preference
 * to true, whether or not the join counts as first; a result other than ApiSuccess writes nothing.
 * When the server reports success, one bundle holding the stay time and the entry source is
 * reported first in a general event and then in one gender-specific event.
 */
package app.chatroom.listeners

import kotlin.coroutines.Continuation
import androidx.core.os.bundleOf

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.BaseRequestEmpty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository
import component.AppComponentProvider
import app.config2.AppConfigHolder
import app.net.error.ApiSuccess
import app.user.actions.checkNewUserFirstJoinRoomContinuation
import app.util2.AppPreferences

class NewUserJoinCoroutine(private val userId: Long, private val fragment: ChatRoomFragment) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(userId: Long, fragment: ChatRoomFragment, completion: Continuation<*>?) : this(userId, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val svc = AppComponentProvider.userRepository()
        val req = BaseRequestEmpty()
        val pagerResult = b_2.o(Dispatchers.IO, "checkNewUserFirstJoinRoom", { checkNewUserFirstJoinRoomContinuation(req) })
        if (pagerResult is ApiSuccess<*>) {
            // The preferences instance must already exist; otherwise the !! throws.
            val prefs = AppPreferences.instance!!
            // The key is the user id followed by a fixed suffix, so user 42 gets
            // "42stay_at_home_new_user_log" and each account keeps its own flag.
            val key = "${userId}stay_at_home_new_user_log"
            prefs.putBoolean(key, true)
            if ((pagerResult.data as BooleanResult).success) {
                val duration = AppConfigHolder.newUserStayTime()
                // The stay time is boxed as an Integer, so bundleOf stores it as an int value.
                val timePair = Pair("time", Integer(duration))
                val activity = fragment.activity
                // A missing activity, intent or source extra falls back to "unknown".
                val source = activity?.intent?.getStringExtra("source") ?: "unknown"
                val sourcePair = Pair("source", source)
                val bundle = bundleOf(timePair, sourcePair)
                val event = AnalyticsEvent("r_stay_at_home_new_user", 7)
                event.putAll(bundle)
                event.report()
                val user = LocalUserRepository.currentUser

                // Gender 2 also sends the _f event, gender 1 the _m event. A null or unmatched
                // gender sends _u.
                when (user?.gender) {
                    2 -> {
                        val event2 = AnalyticsEvent("r_stay_at_home_new_user_f", 7)
                        event2.putAll(bundle)
                        event2.report()
                    }
                    1 -> {
                        val event3 = AnalyticsEvent("r_stay_at_home_new_user_m", 7)
                        event3.putAll(bundle)
                        event3.report()
                    }
                    else -> {
                        val event4 = AnalyticsEvent("r_stay_at_home_new_user_u", 7)
                        event4.putAll(bundle)
                        event4.report()
                    }
                }
            }
        }
    }
}
