package profilerui

import android.view.View
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the profile screen once the C2C history with the profile's user is loaded for the
 * message button ([view]): with earlier messages ([count] > 0) the chat opens. Without any, a
 * stranger is asked to add the user as a friend first.
 */
class HistoryMsgSuccessCoroutine(
    private val fragment: UserProfilerFragment,
    private val count: Int,
    private val view: View?,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(fragment: UserProfilerFragment, count: Int, view: View?, completion: Continuation<*>?) :
        this(fragment, count, view)

    override suspend fun invoke(p1: CoroutineScope) {
        if (count > 0) {
            fragment.openChat()
        } else if (fragment.isAdded) {
            AppUtils.postShortToastRes(R.string.chat_become_friend)
        }
    }
}
