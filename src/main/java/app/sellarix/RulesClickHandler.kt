/*
 * Click callback that opens a RulesDialogFragment with rule text read from the binding's
 * resources: index 0 shows the diamond rule, and any other index shows the two bonus rule strings
 * joined by a newline.
 */
package app.sellarix

import android.os.Bundle
import android.view.View
import app.binding2.SellaRixBinding
import com.telvilia.vgo.R

class RulesClickHandler(val binding: SellaRixBinding, val index: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // Throws ClassCastException for input that is not a View, although the view itself is not
        // used.
        view as View
        when (index) {
            0 -> {
                val rule = binding.root.resources.getString(R.string.diamond_rule)
                RulesDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("rules", rule)
                    }
                }.showDialogIfReady(null)
            }

            else -> {
                val rule = binding.root.resources.getString(R.string.bonus_rule)
                    .plus("\n").plus(binding.root.resources.getString(R.string.bonus_rule_2))
                RulesDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("rules", rule)
                    }
                }.showDialogIfReady(null)
            }
        }
    }
}
