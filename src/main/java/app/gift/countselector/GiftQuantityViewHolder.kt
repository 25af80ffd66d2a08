/*
 * Holds a row's count text and SVGA view, taken from the binding so bindViewHolder can reach them
 * without lookups.
 */
package app.gift.countselector

import android.widget.TextView
import app.opening.ads.OpeningAdComponent
import com.telvilia.selmeria.module.common.SvgaImageViewRes

class GiftQuantityViewHolder(binding: OpeningAdComponent) {
    val countView: TextView = binding.tertiary as TextView
    val svgaView: SvgaImageViewRes = binding.secondary as SvgaImageViewRes
}
