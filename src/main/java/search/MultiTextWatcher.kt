package search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding2.FragmentFamilySearchBinding
import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity

/**
 * Text watcher shared by several inputs; [kind] tells what [target] is and what a change does:
 * 19: the amount of the diamond exchange page: the diamonds for the typed amount are shown (an
 *     empty or unreadable amount counts as the page's initial count).
 * 7: the family search input: the clear button shows only while the input holds text.
 * Kinds 0, 1, 4, 5, 8, 9, 10, 11 and 13 (search inputs, the mention editor) have no branch:
 * their sites do not show what a change does.
 */
class MultiTextWatcher(@JvmField val kind: Int, @JvmField val target: Any?) : TextWatcher {

    /** A watcher that hands the edited text to [afterTextChanged] (EditSyviDorDialog's input). */
    constructor(afterTextChanged: (Editable?) -> Unit) : this(KIND_AFTER_TEXT_CHANGED, afterTextChanged)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            KIND_AFTER_TEXT_CHANGED -> (target as (Editable?) -> Unit).invoke(s)
            // The moment editor: what the user typed goes to its content listener; its own edits
            // (mention insertion and removal, a restored draft) hold editing and notify themselves.
            1 -> (target as com.telvilia.vgo.module.moment.widget.RichEditText).let { if (!it.editing) it.notifyContentChanged() }
            7 -> {
                // The family search input: its clear button shows only while there is text.
                val binding = target as FragmentFamilySearchBinding
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            19 -> {
                val count = s?.toString()?.trim()?.toLongOrNull()
                    ?: DiamondExchangeActivity.INITIAL_COUNT.toLong()
                DiamondExchangeActivity.showTotalDiamonds(target as DiamondExchangeActivity, count)
            }
        }
    }

    companion object {
        /** The kind of the lambda-backed watcher. */
        const val KIND_AFTER_TEXT_CHANGED = -1
    }
}
