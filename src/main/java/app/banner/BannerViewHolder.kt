/*
 * Pairs one banner page view with the BannerLayout that owns it.
 */
package app.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(val banner: BannerLayout, view: View) : RecyclerView.ViewHolder(view) {
    val content = view
}
