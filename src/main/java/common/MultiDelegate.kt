package common

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A small holder chosen by [kind] over [target].
 * Kind 0: the view binding of the debug screen (layout debug_activity), [target] being its root
 * RelativeLayout, which holds the top bar and the frame the debug fragment goes into.
 */
class MultiDelegate(val kind: Int, val target: Any) : ViewBinding {

    override fun getRoot(): View = target as View
}
