package app.chat.holder

import android.view.View
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The body that keeps an event card ([holder] showing [event]) current: once the event starts it
 * is no longer waiting, so the subscribe icon goes away. The holder cancels the job when it is
 * bound to another message or cleared. [completion] is not used (the launcher supplies its own).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SubscribeEventCoroutine(
    event: UserEventInfo,
    holder: SubscribeEventHolder,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val untilStart = event.startTimestamp - System.currentTimeMillis()
    if (untilStart > 0) {
        delay(untilStart)
        withContext(Dispatchers.Main) {
            holder.binding.actionIcon.visibility = View.GONE
        }
    }
}
