package panel

import androidx.core.view.isVisible
import app.ui.binding.GiftPanelBinding

/**
 * Told when the gift panel's combo button hides (its countdown ran out): the plain send button
 * comes back. [kind] names the panel (0: the room gift panel).
 */
class ComboHideCallback(private val kind: Int, private val binding: GiftPanelBinding) : () -> Unit {
    override fun invoke() {
        binding.sendButton.isVisible = true
    }
}
