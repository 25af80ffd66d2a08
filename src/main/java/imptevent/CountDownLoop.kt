package imptevent

import app.home.imptevent.CountDownTickLoop
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The countdown widget's ticking loop, in the launchable form the widget starts (see CountDownTickLoop). */
class CountDownLoop(private val view: CountDownTimeWidget) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(view: CountDownTimeWidget, completion: Continuation<*>?) : this(view)

    override suspend fun invoke(p1: CoroutineScope) {
        p1.CountDownTickLoop(view)
    }
}
