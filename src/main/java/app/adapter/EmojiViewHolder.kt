/*
 * Holds one emoji row's binding and its adapter. The binding root must be a LinearLayout, or the
 * constructor throws.
 */
package app.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

class EmojiViewHolder(
    @JvmField val adapter: EmojiAdapter,
    @JvmField val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout)
