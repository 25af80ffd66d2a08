package app.ui.binding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Footer row under a paged list: a centred icon the list screens size to their own needs
 * (RankingListFragment makes it 20dp square).
 */
class PageFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
