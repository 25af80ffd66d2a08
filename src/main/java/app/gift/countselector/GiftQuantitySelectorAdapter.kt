/*
 * Shows five fixed gift quantities as list rows: the number as text, or an SVGA animation for 77
 * and 777 when the matching constructor flag is true. getView inflates a row once, checks that
 * both child views exist, and keeps a GiftQuantityViewHolder in the row's tag. Every call, for a
 * new or a recycled row, then fills the row through bindViewHolder.
 */
package app.gift.countselector

import android.content.Context
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import app.opening.ads.OpeningAdComponent
import com.telvilia.selmeria.module.common.SvgaImageViewRes

internal class GiftQuantitySelectorAdapter(
    private val context: Context,
    private val show777: Boolean,
    private val show77: Boolean,
) : BaseAdapter() {

    /**
     * Row order follows this array, and getItem and getItemId read from it, so position 3 is
     * quantity 77 and its item id is 77.
     */
    val quantities = arrayOf(1, 7, 17, 77, 777)

    fun bindViewHolder(viewHolder: GiftQuantityViewHolder, position: Int) {
        val quantity = quantities[position]
        val svgaView = viewHolder.svgaView
        // A recycled row may still hold the animation of its last quantity, so the view is cleared
        // and hidden before the when decides whether this quantity needs it.
        svgaView.clear()
        svgaView.visibility = View.GONE
        val countView = viewHolder.countView

        when (quantity) {
            77 -> {
                if (show77) {
                    // The text is cleared so only the animation shows; with show77 false the row
                    // falls back to the plain text "77".
                    countView.text = null
                    svgaView.visibility = View.VISIBLE
                    svgaView.play("77.data")
                } else {
                    countView.text = quantity.toString()
                }
            }
            777 -> {
                if (show777) {
                    countView.text = null
                    svgaView.visibility = View.VISIBLE
                    svgaView.play("777.data")
                } else {
                    countView.text = quantity.toString()
                }
            }
            else -> countView.text = quantity.toString()
        }
    }

    override fun getCount(): Int = quantities.size

    override fun getItem(position: Int): Any = quantities[position]

    override fun getItemId(position: Int): Long = quantities[position].toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            val root = LayoutInflater.from(context).inflate(2131558936, null, false)
            // Id of the required child view that is looked up next, reported if it is missing
            var missingId = 2131364189
            val svgaView = ViewLookup.findChildViewById(2131364189, root) as SvgaImageViewRes?
            if (svgaView != null) {
                // This is updated before the second lookup so the exception below names whichever
                // view was actually absent.
                missingId = 2131364364
                val countView = ViewLookup.findChildViewById(2131364364, root) as TextView?
                if (countView != null) {
                    val frame = root as FrameLayout
                    val binding = OpeningAdComponent(frame, svgaView, countView, 28)
                    val holder = GiftQuantityViewHolder(binding)
                    frame.tag = holder
                    bindViewHolder(holder, position)
                    return frame
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Any convertView handed back is a row built above, so its tag already holds the holder.
        val holder = convertView.tag as GiftQuantityViewHolder
        bindViewHolder(holder, position)
        return convertView
    }
}
