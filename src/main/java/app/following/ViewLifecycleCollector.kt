/*
 * Coroutine body that runs DismissAction(owner, null) each time the fragment's view lifecycle
 * reaches RESUMED, and cancels it whenever the view drops below that state.
 */
package app.following

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(
    val owner: RelatedRoomListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            DismissAction(
                owner, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
