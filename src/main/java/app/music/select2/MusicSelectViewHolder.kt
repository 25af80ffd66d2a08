/*
 * Holds one music row's views from its binding: the root ConstraintLayout as item view, plus the
 * clickable container, selection icon, and title and artist texts, each cast to its widget type.
 */
package app.music.select2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.MusicSelectItemBinding

class MusicSelectViewHolder(binding: MusicSelectItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val container: ConstraintLayout = binding.container as ConstraintLayout
    val selectIcon: ImageView = binding.icon as ImageView
    val nameText: TextView = binding.title as TextView
    val artistText: TextView = binding.subtitle as TextView
}
