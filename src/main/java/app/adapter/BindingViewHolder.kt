package app.adapter

import androidx.recyclerview.widget.u0_2
import app.binding2.SingleImageBinding

/**
 * Keeps the adapter so a bound item can read its list and header state.
 */
class BindingViewHolder(
    val adapter: MultiViewAdapter,
    val binding: SingleImageBinding
) : u0_2(binding.rootView)
