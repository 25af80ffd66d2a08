/*
 * Holds one music row's views, cast once from the binding and passed to RecyclerView.ViewHolder,
 * so an adapter can fill name, artist, playing-status and like icons without repeated lookups.
 */
package app.chatroom.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class MusicItemViewHolder(binding: e1_2) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    val container: ConstraintLayout = binding.e as ConstraintLayout
    val playingStatusIcon: ImageView = binding.g as ImageView
    val nameView: TextView = binding.h as TextView
    val artistView: TextView = binding.d as TextView
    val likeIcon: ImageView = binding.f as ImageView
}
