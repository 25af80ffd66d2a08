package app.chat.holder

import android.view.View
import android.widget.ImageView

import kotlinx.coroutines.CoroutineScope

/** Hides the subscribe icon and clears the owner's pending job. */
class SubscribeIconHideCoroutine(
    val owner: SubscribeEventHolder
) : suspend (CoroutineScope) -> Unit {
    /**
     * It runs on the main dispatcher because it touches a view; clearing subscribeJob marks that
     * no hide is pending any more.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.binding.actionIcon.visibility = View.GONE
        owner.subscribeJob = null
    }
}
