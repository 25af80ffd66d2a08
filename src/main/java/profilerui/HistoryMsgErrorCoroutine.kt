package profilerui

import android.view.View
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the profile screen when the C2C history for the message button ([view]) could not be
 * loaded: the chat is not opened and the user is told the message could not be loaded.
 */
class HistoryMsgErrorCoroutine(
    private val fragment: UserProfilerFragment,
    private val view: View?,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(fragment: UserProfilerFragment, view: View?, completion: Continuation<*>?) : this(fragment, view)

    override suspend fun invoke(p1: CoroutineScope) {
        if (fragment.isAdded) {
            AppUtils.postShortToastRes(R.string.network_error)
        }
    }
}
