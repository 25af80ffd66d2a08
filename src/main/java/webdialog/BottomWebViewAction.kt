package webdialog

import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment

class BottomWebViewAction(private val fragment: BottomWebViewDialogFragment, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(any: Any) {
        when (kind) {
            0 -> with(fragment) {
                // A missing argument counts as true. Only an explicit false keeps the dialog open
                // and calls onTouchOutside instead of dismissing.
                if (arguments?.getBoolean(
                        "touchOutsideCancelable",
                        true
                    ) == false
                ) {
                    dialog?.also { dialog ->
                        outsideTouchListener?.onTouchOutside(dialog)
                    }
                } else {
                    dismiss()
                }
            }
            else -> {
                // Any other kind expects a Boolean argument. Anything else throws
                // ClassCastException.
                val enabled = any as Boolean
                fragment.binding?.ivToggle?.setImageResource(if (enabled) 2131232820 else 2131231923)
            }
        }
    }
}
