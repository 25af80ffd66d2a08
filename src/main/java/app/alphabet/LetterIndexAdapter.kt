/*
 * Shows a fixed 27-row letter index ('#' then A to Z) in a RecyclerView, storing each character as
 * its row's tag and sizing rows so together they fill the given height.
 */
package app.alphabet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LetterIndexAdapter(private val itemWidth: Int, private val totalHeight: Int) : RecyclerView.Adapter<LetterViewHolder>() {
    private val letters: MutableList<Char> = ArrayList(26)

    init {
        // Initialize letters '#' and 'A' to 'Z'
        letters.add('#')
        for (i in 'A'..'Z') {
            letters.add(i)
        }
    }

    override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
        val letter = letters[position]
        val textView = holder.letterText
        textView.text = null
        // Lets code holding only the row view read which letter it shows.
        holder.itemView.tag = letter
        textView.text = letter.toString()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
        val binding =
            DefaultAlphabetIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each row spans the full width and gets an equal share of the total height
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        with(layoutParams) {
            width = itemWidth
            // Integer division drops the remainder: a totalHeight of 550 over 27 letters gives 20
            // px rows, leaving 10 px unused.
            height = totalHeight / letters.size
        }
        binding.root.layoutParams = layoutParams
        return LetterViewHolder(binding)
    }

    /**
     * Always 27, since the list is filled once in init and never changed.
     */
    override fun getItemCount(): Int = letters.size
}
