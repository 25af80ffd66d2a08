/*
 * Shows medal badges in a RecyclerView that repeats them endlessly once they don't fit its width.
 * Attaching stores the RecyclerView and calls scheduleOverflowCheck, which measures now or defers
 * to a global layout listener until the view has a width. updateOverflow then compares fixed
 * per-type widths with that width and flips overflowing. While overflowing, getItemCount reports
 * Int.MAX_VALUE and binding maps each position back into items by modulo, and getRealItemCount
 * keeps the true size. items is lateinit and must be set before attach.
 */
package app.layout2

import android.view.View
import views.ViewLookup
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionDispatcher
import text.StringFormatter
import app.util2.AppUtils
import com.telvilia.widget.widget.list.IGetRealItemCount
import com.telvilia.widget.widget.view.VImageView

class BadgeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IGetRealItemCount {
    lateinit var items: List<MedalSimpleData>
    var overflowing = false
    var recyclerView: RecyclerView? = null

    fun scheduleOverflowCheck() {
        if (items.isEmpty()) {
            overflowing = false
            return
        }
        val rv = recyclerView ?: return
        // A zero width means layout has not run yet, so the check waits for a global layout pass
        // instead of comparing against 0.
        if (rv.width == 0) {
            rv.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutGlobalListener(
                    rv,
                    this,
                    2
                )
            )
        } else {
            updateOverflow()
        }
    }

    open fun updateOverflow() {
        recyclerView ?: return
        var totalDp = 0
        for (item in items) {
            totalDp += when (item.type) {
                2 -> 30
                else -> 25
            }
        }
        // Example: types 2, 2 and 1 give 30 + 30 + 25 = 85 dp, plus one converted 2 dp gap times 3
        // items; that pixel sum is compared with the list width.
        val totalWidth = AppUtils.dpToPxRoundedInt(totalDp) + AppUtils.dpToPxRoundedInt(2) * items.size
        val wasOverflowing = overflowing
        overflowing = totalWidth > recyclerView!!.width
        // As with the id tags, the count changes only on a change of overflow state.
        if (overflowing != wasOverflowing) notifyDataSetChanged()
    }

    override fun getItemCount() = if (overflowing) Int.MAX_VALUE else items.size
    override fun getRealItemCount() = items.size
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        scheduleOverflowCheck()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MedalViewHolder
        // Both views are cleared first because a recycled holder keeps the previous item's image
        // and visibility, and item types other than 1 and 2 leave both hidden.
        holder.levelMedal.setImageDrawable(null)
        holder.levelMedal.setVisibility(View.GONE)
        holder.medal.setImageURI(null as String?)
        holder.medal.setVisibility(View.GONE)

        // Positions past the real count wrap: with 4 items, position 9 binds items[1].
        val item = items[position % items.size]
        // 重要：动态边距
        val isLast = position % items.size == items.size - 1 && overflowing
        val layoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            0, 0,
            (if (isLast) {
                val displayMetrics = AppUtils.appContext.getResources().displayMetrics
                val i = displayMetrics.densityDpi

                (30f * i / 160.0f + 0.5f)
            } else {
                val displayMetrics = AppUtils.appContext.getResources().displayMetrics
                val i = displayMetrics.densityDpi

                (2f * i / 160.0f + 0.5f)
            }).toInt(),
            0
        )

        when (item.type) {
            1 -> {
                holder.levelMedal.setVisibility(View.GONE)
                holder.medal.setVisibility(View.VISIBLE)
                holder.medal.loadWhenAttached(
                    item.iconUrl, true,
                    false
                )
            }

            2 -> {
                holder.levelMedal.setVisibility(View.VISIBLE)
                holder.medal.setVisibility(View.GONE)
                item.iconResId?.let(holder.levelMedal::setImageResource)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = StringFormatter.inflate(parent, "parent", 2131559055, parent, false)
        // id of the first child view that could not be found
        var missingId = 2131363108
        val levelMedal = ViewLookup.findChildViewById(2131363108, view) as ImageView?
        if (levelMedal != null) {
            missingId = 2131365458
            val medal = ViewLookup.findChildViewById(2131365458, view) as VImageView?
            if (medal != null) {
                return MedalViewHolder(ActionDispatcher(view as FrameLayout, levelMedal, medal, 9))
            }
        }
        // missingId holds whichever lookup failed, so the exception reports that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // With the reference gone, later updateOverflow calls return without measuring.
        this.recyclerView = null
    }
}
