/*
 * Turns banner data into full-size image pages. setBannerItems builds the shown list, adding
 * padding pages according to the widget's loop flag at the time of the call. Each bind attaches
 * click, long-press and touch listeners to the page image. The holder's longPressed flag links the
 * start of a long press to the lift that ends it, so the listener hears both ends.
 */
package com.telvilia.widget.widget.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerData
import com.telvilia.widget.widget.view.VImageView

/**
 * The pages of a [BannerWidget]: one image per banner. With looping on and more than one banner,
 * the last banner is put in front and the first one behind, so the pager can wrap around.
 */
class BackgroundPageAdapterHolder(private val widget: BannerWidget) :
    RecyclerView.Adapter<BackgroundPageAdapterHolder.PageHolder>() {

    /** The pages as shown, padding pages included. */
    val banners = ArrayList<BannerData>()

    var onBannerClickListener: BannerClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setBannerItems(items: Collection<BannerData>) {
        banners.clear()
        // Example: items A, B, C with looping give C, A, B, C, A, which is five pages. A single
        // item, or looping off, gives the items unchanged.
        if (widget.loopEnabled && items.size > 1) {
            banners.add(items.last())
            banners.addAll(items)
            banners.add(items.first())
        } else {
            banners.addAll(items)
        }
        // The whole list is redrawn, since the padding pages shift every position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = VImageView(parent.context, null)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(image)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Listeners are set anew on each bind and capture this position's banner, so a recycled
        // holder reports its current banner.
        val banner = banners[position]
        holder.image.setImageURI(banner.imageUrl)
        holder.image.setOnClickListener { onBannerClickListener?.onClick(banner) }
        holder.image.setOnLongClickListener {
            // Marks the holder so that the next lift or cancel reports the end of this long press.
            holder.longPressed = true
            onBannerClickListener?.onLongClick(banner, true)
            true
        }
        holder.image.setOnTouchListener { _, event ->
            val action = event.actionMasked
            // Only a long press started by this holder is ended here; ordinary taps pass through.
            if (holder.longPressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                holder.longPressed = false
                onBannerClickListener?.onLongClick(banner, false)
            }
            // Returning false leaves the event to the view's own click and long-click handling.
            false
        }
    }

    class PageHolder(val image: VImageView) : RecyclerView.ViewHolder(image) {
        var longPressed = false
    }
}
