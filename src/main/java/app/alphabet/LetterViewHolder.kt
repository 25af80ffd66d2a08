package app.alphabet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the alphabet index; the letter is the row's root text view.
 */
class LetterViewHolder(binding: DefaultAlphabetIndexBinding) : RecyclerView.ViewHolder(binding.root) {
    val letterText: TextView = binding.root
}
