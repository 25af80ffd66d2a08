/*
 * Pads the bottom of the given layout to follow the on-screen keyboard, with two policies chosen
 * by type. It returns the insets unconsumed.
 */
package app.game.callbacks

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(private val layout: LinearLayout, private val type: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            0 -> {
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // The larger of the system-bar and navigation-bar bottoms is taken as the bar
                // height.
                val maxNavHeight = maxOf(systemBarsBottom, navigationBottom)
                // Type 0: with no keyboard there is no padding. A keyboard taller than the bars
                // gets only the excess, so ime 900 and bars 48 give 852. A shorter keyboard gets
                // its full height.
                if (!(imeBottom > 0)) {
                    layout.setPadding(0, 0, 0, 0)
                } else if (imeBottom > maxNavHeight) {
                    layout.setPadding(0, 0, 0, imeBottom - maxNavHeight)
                } else {
                    layout.setPadding(0, 0, 0, imeBottom)
                }
                return insets
            }
            else -> {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val keyboardHeight = imeInsets.bottom
                val navBarBottom = maxOf(systemInsets.bottom, navInsets.bottom)
                // Other types: the padding is the keyboard height when it exceeds the bars,
                // otherwise the bar height, so the layout always clears the bars; for example, ime
                // 0 with bars 48 gives 48.
                if (keyboardHeight > navBarBottom) {
                    layout.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    layout.setPadding(0, 0, 0, navBarBottom)
                }
                return insets
            }
        }
    }
}
