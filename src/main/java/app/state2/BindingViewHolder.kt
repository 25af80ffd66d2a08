/*
 * Holds a row view together with the binding value passed alongside it.
 */
package app.state2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppPreferences

class BindingViewHolder(itemView: ConstraintLayout, val binding: AppPreferences) : RecyclerView.ViewHolder(itemView)
