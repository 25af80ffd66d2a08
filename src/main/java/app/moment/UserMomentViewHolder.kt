/*
 * Keeps a moment row's CallbackAdapter binding and its owning adapter; the item view is the
 * binding's target cast to UserMomentView.
 */
package app.moment

import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackAdapter
import com.telvilia.vgo.module.moment.view.UserMomentView

class UserMomentViewHolder(
    val adapter: UserMomentAdapter,
    val binding: CallbackAdapter,
) : RecyclerView.ViewHolder(binding.target as UserMomentView)
