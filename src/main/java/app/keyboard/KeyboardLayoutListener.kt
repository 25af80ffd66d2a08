package app.keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.binding2.CommentInputBinding
import app.ui.base.BaseFragmentV1

/**
 * Watches a screen's layout for the soft keyboard, picked by [kind].
 * Kind 1: the moment editor ([fragment] the MomentPostFragment): its bottom tool bar rides on top of
 * the keyboard while the keyboard is open and goes back down when it closes.
 */
class KeyboardLayoutListener(
    private val fragment: BaseFragmentV1<*>,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val visibleFrame = Rect()

    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                val binding = fragment.binding as CommentInputBinding? ?: return
                val root = binding.root
                root.getWindowVisibleDisplayFrame(visibleFrame)
                val screenHeight = root.rootView.height
                val keyboardHeight = screenHeight - visibleFrame.bottom
                // Less than a sixth of the screen is taken by system bars, not by a keyboard.
                val open = keyboardHeight > screenHeight / 6
                binding.container.translationY = if (open) -keyboardHeight.toFloat() else 0f
            }
        }
    }
}
