package combo

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telvilia.vgo.R

/**
 * Asked before an expensive gift is sent in a combo (the gift panel's combo button): go on with
 * the combo, or end it. [onResult] hears whether "don't remind me this week" was ticked and
 * whether the combo is to end (true) or to go on (false).
 */
class GiftComboTipsDialog : DialogFragment() {

    var onResult: ((Boolean, Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val noRemind = CheckBox(context).apply { setText(R.string.gift_combo_tips_week) }
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        noRemind.setPadding(pad, pad / 2, pad, 0)
        return AlertDialog.Builder(context)
            .setMessage(R.string.gift_combo_tips_desc)
            .setView(noRemind)
            .setPositiveButton(R.string.ok) { _, _ -> onResult?.invoke(noRemind.isChecked, false) }
            .setNegativeButton(R.string.cancel) { _, _ -> onResult?.invoke(noRemind.isChecked, true) }
            .create()
    }
}
