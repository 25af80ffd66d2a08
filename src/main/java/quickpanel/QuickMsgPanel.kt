package quickpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The room's quick message panel; [clickListener] is the bottom bar's listener that its buttons
 * report to (null until the bar sets it).
 */
class QuickMsgPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var clickListener: Any? = null
}
