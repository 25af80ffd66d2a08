/*
 * A dialog that lists MenuItem entries under a title, reporting 0.8 through getWidthRatio. title,
 * showDivider and items are read once in onViewCreated, so they must be set before the view is
 * created. Each entry is appended to the binding root as either an inflated text row or the item's
 * own view. Any click runs the item's listener and then dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.chat.binding.ItemHeaderBinding
import app.ui.base.BaseDialogFragment
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R

class MenuDialog : BaseDialogFragment<ItemHeaderBinding>() {
    private val dimAmount: Float? = 0.8f

    override fun getWidthRatio(): Float? = dimAmount

    var title = ""
    var showDivider = false
    var items = ArrayList<MenuItem>()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemHeaderBinding {
        return ItemHeaderBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding?.let { binding ->
            binding.titleText.text = title
            // The root must be a ViewGroup, because every row and divider is added to it with
            // addView.
            val rootView = binding.root
            items.forEachIndexed { index, item ->
                // 添加分割线
                if (showDivider && index > 0) {
                    val divider = View(rootView.context)
                    // The divider is added before its layoutParams are read, because addView gives
                    // it the parent's default params. The cast needs the root to produce
                    // margin-based params.
                    rootView.addView(divider)
                    divider.setBackgroundColor(rootView.resources.getColor(R.color.lineColorPrimary))
                    val dividerLayoutParams =
                        divider.layoutParams as ViewGroup.MarginLayoutParams
                    dividerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The divider is 1 dp high with 20 dp side margins, and it keeps the vertical
                    // margins it already had.
                    dividerLayoutParams.height = AppUtils.dpToPxRoundedInt(1)
                    dividerLayoutParams.setMargins(
                        AppUtils.dpToPxRoundedInt(20),
                        dividerLayoutParams.topMargin,
                        AppUtils.dpToPxRoundedInt(20),
                        dividerLayoutParams.bottomMargin
                    )
                    divider.layoutParams = dividerLayoutParams
                }
                // 文本
                if (item.content != null) {
                    val qd: TextView =
                        LayoutInflater.from(context).inflate(R.layout.d_item, null, false) as TextView
                    qd.text = item.content
                    qd.setOnSafeClickListener {
                        item.listener.onClick(it)
                        dismissDialog()
                    }
                    rootView.addView(qd)
                }
                // 自定义视图
                else if (item.itemView != null) {
                    item.itemView.setOnSafeClickListener {
                        item.listener.onClick(it)
                        dismissDialog()
                    }
                    rootView.addView(item.itemView)
                }
            }
        }
    }
}
