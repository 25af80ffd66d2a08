/*
 * Shows each string in `emojis` as a row whose label repeats it three times. A click on a row goes
 * to a CallbackDispatcher built from the adapter, kind 10 and that emoji, and the dispatcher
 * reaches `onEmojiClick` through `callback`. `emojis` is a public mutable list and the adapter
 * never calls notify, so whoever changes the list must notify the adapter.
 */
package app.adapter

import com.telvilia.vgo.R
import android.view.View
import views.ViewLookup
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import listeners.CallbackDispatcher
import text.StringFormatter
import app.view.ViewUtils

class EmojiAdapter(
    @JvmField val onEmojiClick: EmojiClickListener
) : RecyclerView.Adapter<EmojiViewHolder>(), input.TextCallback {

    @JvmField
    val emojis = ArrayList<String>()

    override fun onBindViewHolder(holder: EmojiViewHolder, i: Int) {
        val emoji = emojis[i]
        val binding = holder.binding
        (binding.label as TextView).text = emoji.repeat(3)
        val root = binding.root as LinearLayout
        ViewUtils.setOnSafeClickListener(root, CallbackDispatcher(holder.adapter, 10, emoji))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): EmojiViewHolder {
        val from: View = StringFormatter.inflate(parent, "parent", R.layout.item_slient_mention_emoji, parent, false)
        // A layout without tv_emoji throws NullPointerException, with the resource name, as soon
        // as the holder is created.
        val viewBinding = ViewLookup.findChildViewById(R.id.tv_emoji, from) as TextView? ?: run {
            val resourceName = from.resources.getResourceName(R.id.tv_emoji)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return EmojiViewHolder(this, ItemBinding(from as LinearLayout, 6, viewBinding))
    }

    override fun getItemCount(): Int {
        return emojis.size
    }

    /**
     * Gives TextCallback the click listener that was passed to the constructor.
     */
    override val callback: (String, String) -> Unit
        get() = onEmojiClick
}

/** Gets the text to insert (the emoji three times) and the picked emoji. */
typealias EmojiClickListener = (String, String) -> Unit
