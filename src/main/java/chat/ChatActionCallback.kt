package chat

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Confirmed actions of the chat screen's background menu, chosen by [kind]: 1 resets the chat
 * background to the default (clears the custom one).
 */
class ChatActionCallback(private val fragment: ChatFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.lifecycleScope.launch { fragment.viewModel.setChatBackground(true, null) }
        }
    }
}
