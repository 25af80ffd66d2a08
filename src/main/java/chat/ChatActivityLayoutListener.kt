package chat

import android.view.View
import app.dispatch2.SwitchRunnable
import databinding.ChatBinding

/**
 * Layout change listener of ChatFragment.
 * kind 0 posts a runnable on the chat container; other kinds forward the changed view to the fragment.
 */
class ChatActivityLayoutListener(
    val target: ChatFragment,
    val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val fragment = this.target
        // Kind 0 defers the work with post so it runs after the current layout pass finishes.
        when (kind) {
            0 -> {
                val binding = fragment.binding as ChatBinding?
                if (binding != null) {
                    val container = binding.topBar
                    val runnable = SwitchRunnable(binding, 1, fragment)
                    container.post(runnable)
                }
            }
            else -> {
                // Kinds other than 0 require a non-null view; a null one throws.
                fragment.onContentLayoutChanged(v!!)
            }
        }
    }
}
