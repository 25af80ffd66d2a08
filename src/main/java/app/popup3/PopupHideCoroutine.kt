/*
 * Hides a guide popup three minutes after launch by setting its root to GONE, which also makes
 * AvatarPopupPositioner skip it from then on. The class can be passed wherever a suspend
 * CoroutineScope lambda is expected: invoke forwards to body, which calls run.
 */
package app.popup3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import guide.GuideHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

class PopupHideCoroutine(private val popup: GuideHolder) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // The launch form (a suspend lambda of CoroutineScope, as CoroutineLauncher.launch takes it):
    // the completion slot is not used.
    constructor(popup: GuideHolder, completion: Continuation<Any?>?) : this(popup)

    private val body: suspend CoroutineScope.() -> Unit = { run(this) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)

    suspend fun run(coroutineScope: CoroutineScope) {
        delay(180000L)
        // Hiding is skipped if the scope was cancelled after the delay resumed, and a popup with
        // no child is left alone.
        if (!coroutineScope.isActive) return
        val viewPopup = popup.child
        (viewPopup?.root as ConstraintLayout?)?.visibility = View.GONE
    }
}
