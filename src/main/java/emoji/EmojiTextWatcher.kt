package emoji

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Replaces emoji in the text typed into [editText] with emoji spans once EmojiCompat has loaded;
 * deletions and texts that are not spannable are left alone.
 */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {
        if (editText.isInEditMode || !EmojiCompat.isConfigured()) {
            return
        }
        if (before <= after && s is Spannable) {
            val emojiCompat = EmojiCompat.get()
            if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                emojiCompat.process(s, start, start + after, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
