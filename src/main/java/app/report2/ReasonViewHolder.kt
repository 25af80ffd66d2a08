package app.report2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.calculator.TaggedCallback

/**
 * One reason chip.
 */
class ReasonViewHolder(
    @JvmField val adapter: ReasonAdapter,
    @JvmField val binding: TaggedCallback
) : RecyclerView.ViewHolder(binding.run { target as TextView })
