package app.ui.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Pads a screen's root view for the system bars whenever window insets arrive: the top by the
 * status bar, the bottom by the larger of the system and navigation bars. kind tells which caller
 * installed it.
 */
class InsetsApplyListener(
    private val activity: BaseActivity,
    private val kind: Int,
    private val rootView: View
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        activity.applyPadding(rootView, systemBars.top, max(systemBars.bottom, navigationBars.bottom))
        return insets
    }
}
