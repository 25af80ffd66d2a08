package app.moment6

import app.binding2.CommentInputBinding
import keyboard.KeyboardUtils

/**
 * A step of the moment editor posted until its views are laid out, picked by [kind].
 * Kind 0: the text box gets the focus and the keyboard opens, so the user can type at once.
 */
class AssterRunnable(private val binding: CommentInputBinding, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                binding.etContent.requestFocus()
                KeyboardUtils.showKeyboard(binding.etContent)
            }
        }
    }
}
