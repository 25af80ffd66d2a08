package base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Window insets of a screen's view, picked by kind. Kind 3 (the chat body): the bottom is padded
 * by the keyboard or the navigation bar, whichever is taller, so the input bar stays above both.
 */
class LayoutCallback(private val target: Any, private val kind: Int, private val view: View) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, max(ime, navigation))
            }
        }
        return insets
    }
}
