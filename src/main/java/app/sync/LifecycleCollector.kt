package app.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Repeats the resume work each time the view lifecycle reaches RESUMED and cancels it when it
 * drops below.
 */
public suspend fun GameRoomsFragment.collectWhileResumed() {
    val owner: LifecycleOwner = this.getViewLifecycleOwner()
    // ResumeSessionCoroutine is a compiled suspend lambda (a SuspendLambda of arity 2).
    @Suppress("UNCHECKED_CAST")
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED, ResumeSessionCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
}
