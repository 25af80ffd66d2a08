package app.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The row of quick comment emojis: each item is the emoji as text; a tap sends it, and the
 * listener gets the emoji both as the comment content and as the emoji picked.
 */
class QuickEmojiAdapter(
    private val onEmojiClick: (String, String) -> Unit,
) : RecyclerView.Adapter<QuickEmojiAdapter.EmojiViewHolder>() {

    private var emojis: List<String> = emptyList()

    class EmojiViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** Replaces the shown emojis. */
    fun setData(list: List<String>) {
        emojis = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val textView = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return EmojiViewHolder(textView)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val emoji = emojis[position]
        holder.textView.text = emoji
        holder.textView.setOnClickListener { onEmojiClick(emoji, emoji) }
    }

    override fun getItemCount(): Int = emojis.size
}
