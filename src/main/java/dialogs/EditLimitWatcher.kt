package dialogs

import android.text.Editable
import android.text.TextWatcher
import app.chat.binding.ItemInputBinding

/**
 * Keeps the "length/limit" counter of an input dialog up to date; a [limit] of 0 means no limit,
 * and the counter is left alone.
 */
class EditLimitWatcher(private val binding: ItemInputBinding, private val limit: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (limit != 0) {
            binding.hintText.text = "${s?.length ?: 0}/$limit"
        }
    }
}
