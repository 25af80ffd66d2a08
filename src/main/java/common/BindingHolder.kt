package common

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VImageView

/**
 * The views of the chat screen's header (layout chat_activity_header) inside the top bar: the two
 * guidelines, the title content (title, marquee title and the side content with the SVIP medal)
 * and the customer-service label. [kind] 13 is the chat header.
 */
class BindingHolder(
    private val rootView: ConstraintLayout,
    val startGuideline: Guideline,
    val endGuideline: Guideline,
    val contentLayout: LinearLayout,
    val sideLayout: LinearLayout,
    val titleText: TextView,
    val marqueeTitle: MarqueeTextView,
    val customerServiceLabel: TextView,
    val vivSvipMedal: VImageView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
