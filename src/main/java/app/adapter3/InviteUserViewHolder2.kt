/*
 * Holds one invite-user row's views, taken from the binding once when the holder is built.
 */
package app.adapter3

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.alphabet.MultiTypeAdapter

import com.telvilia.widget.widget.view.VAvatar

/**
 * A binding view of another type makes these casts throw ClassCastException.
 */
class InviteUserViewHolder2(val adapter: MultiTypeAdapter, binding: e1_2) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    val avatar: VAvatar = binding.g as VAvatar
    val nickname: TextView = binding.d as TextView
    val shortId: TextView = binding.e as TextView
    val inviteText: TextView = binding.f as TextView
    val clickView: View = binding.c as View
}
