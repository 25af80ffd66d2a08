/*
 * Row holder keeping the adapter and binding; binding.b, cast to CustomConstraintLayout, is the
 * row's root view.
 */
package app.syvidor.edit

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.q_2
import com.telvilia.widget.widget.CustomConstraintLayout

class SyviDorViewHolder(
    val adapter: GiftAdapter,
    val binding: q_2
) : RecyclerView.ViewHolder(binding.b as CustomConstraintLayout)
