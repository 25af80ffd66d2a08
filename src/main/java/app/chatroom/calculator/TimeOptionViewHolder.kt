/*
 * Holds the views of one duration grid cell, taken from an OpeningAdComponent whose primary and
 * secondary views must be FrameLayouts and whose tertiary view must be a TextView.
 */
package app.chatroom.calculator

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.opening.ads.OpeningAdComponent

class TimeOptionViewHolder(binding: OpeningAdComponent) : RecyclerView.ViewHolder(binding.primary as FrameLayout) {
    val timeOptionName: TextView = binding.tertiary as TextView
    val container: FrameLayout = binding.secondary as FrameLayout
}
