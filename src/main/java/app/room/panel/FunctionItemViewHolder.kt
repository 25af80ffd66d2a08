/*
 * Holds the views of one panel item, cast out of the binding, together with the adapter that
 * created it. onBindViewHolder resets and fills these views and reads the presenter from this
 * holder.
 */
package app.room.panel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.appcompat.widget.e1_2
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VImageView

class FunctionItemViewHolder(
    val presenter: RoomPanelPresenter,
    binding: e1_2,
) : RecyclerView.ViewHolder(binding.b as LinearLayout) {
    val icon: VImageView = binding.e as VImageView
    val nameView: MarqueeTextView = binding.h as MarqueeTextView
    val container: LinearLayout = binding.c as LinearLayout
    val switchToggle: ToggleButton = binding.d as ToggleButton
    val switchIcon: ImageView = binding.f as ImageView
    val newCircle: View = binding.g as View
}
