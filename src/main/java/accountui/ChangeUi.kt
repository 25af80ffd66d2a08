package accountui

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that runs [onChanged] with onTextChanged's arguments on each edit. */
class ChangeUi(private val onChanged: (CharSequence?, Int, Int, Int) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
