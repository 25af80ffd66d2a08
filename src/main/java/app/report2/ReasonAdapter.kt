/*
 * Shows report reasons as chips and marks the single chosen reason. The view holder keeps a
 * reference back to this adapter, and binding compares each item with selectedReason to pick its
 * colours. Item clicks go through a MenuClickListener that holds the adapter and the bound reason.
 */
package app.report2

import com.telvilia.vgo.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.diff.DiffCallback
import app.rennefen.MenuClickListener
import app.chatroom.calculator.TaggedCallback
import store2.DispatchLambda

class ReasonAdapter(@JvmField val onItemClick: DispatchLambda) :
    ListAdapter<ReportReason, ReasonViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<ReportReason>) {

    /**
     * This starts as PORN, so that reason shows as chosen on the first bind. Changing this field
     * alone does not restyle rows that are already bound; they change only when they are bound
     * again.
     */
    @JvmField
    var selectedReason: ReportReason = ReportReason.PORN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_report_reason, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root is itself the TextView, so the same view serves as the binding target
        // and as the holder's itemView.
        val binding = TaggedCallback(27, view as TextView)
        return ReasonViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = getItem(position)
        val itemView = holder.binding.target as TextView
        itemView.setText(reason.label)
        // ReportReason.entries is used here, so each submitted item is a distinct enum constant
        // and at most one row matches. That row gets the orange background with white text, and
        // every other row gets the white background with the textLevel1 colour.
        val isSelected = (reason == holder.adapter.selectedReason)
        itemView.setBackgroundResource(if (isSelected) R.drawable.bg_orange_check else R.drawable.bg_white_check)
        val textColor: Int = if (isSelected) Color.WHITE
                             else ContextCompat.getColor(itemView.context, R.color.textLevel1)
        itemView.setTextColor(textColor)
        // A new listener is set on each bind, so a recycled view never keeps the previous reason.
        itemView.setOnClickListener(MenuClickListener(holder.adapter, 12, reason))
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(20)
    }
}
