package eventgift

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The selection follow-up of an event page of the gift panel ([fragment]), as a launchable coroutine body (a suspend
 * lambda of CoroutineScope, as CoroutineLauncher.launch takes it): while the page is started, the panel's selected
 * gift is marked in the page's grid when it is one of the event's gifts, and unmarked otherwise.
 * [completion] is the caller's continuation slot and is not used.
 */
class EventGiftJob(private val fragment: EventGiftFragment, completion: Any? = null) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.selectedGift.asFlow().collect { gift ->
                val adapter = fragment.giftAdapter
                val selected = if (gift != null && adapter.items.contains(gift)) gift else null
                if (adapter.selectedGift != selected) {
                    adapter.selectedGift = selected
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
