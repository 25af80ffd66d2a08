package app.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeats the resume work each time the view lifecycle reaches RESUMED and cancels it when it
 * drops below.
 */
public suspend fun GameRoomsFragment.collectWhileResumed() {
    val owner: LifecycleOwner = this.getViewLifecycleOwner()
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED, ResumeSessionCoroutine(this))
}
