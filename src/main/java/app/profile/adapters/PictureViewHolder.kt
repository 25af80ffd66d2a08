/*
 * Keeps a RecyclerView row's ViewBinding together with the MultiTypeAdapter passed as its
 * callback, and adds no behaviour.
 */
package app.profile.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.family.credit.MultiTypeAdapter

class PictureViewHolder(val callback: MultiTypeAdapter, itemView: View, val binding: ViewBinding) : RecyclerView.ViewHolder(itemView) {
}
