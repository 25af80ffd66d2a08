/*
 * Handles clicks for the tabs fragment's buttons. Type 0 sends a back press to the activity. Any
 * other type shows the entry dialog from the parent's fragment manager, dismisses the parent if it
 * is a dialog, and logs an entry click.
 */
package app.synelio

import android.view.View
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import app.jaltarex.JaltaRexDialog as JaltaRexEntryDialog
import com.bumptech.glide.load.engine.i_2

class SeatClickHandler(private val fragment: JaltaRexTabsFragment, private val clickType: Int) :
    Function1<View, Unit> {

    companion object {
        /**
         * Any clickType other than this value takes the dialog branch.
         */
        private const val TYPE_BACK = 0
    }

    override fun invoke(view: View) {
        with(fragment) {
            when (clickType) {
                // 返回
                TYPE_BACK -> activity?.onBackPressedDispatcher?.onBackPressed()

                else -> {
                    if (isAdded) {
                        parentFragment?.let { parent ->
                            if (parent.isAdded && !parent.parentFragmentManager.isStateSaved) {
                                JaltaRexEntryDialog().show(parent.parentFragmentManager, null)
                            }
                            // The parent dialog is dismissed even when the new dialog was not
                            // shown.
                            if (parent is DialogFragment) {
                                parent.dismiss()
                            }
                        }
                    }
                    // This event is logged for every non-back click, including when the fragment
                    // is not added and nothing opened.
                    Analytics.logEvent(
                        "super_seat_entry_click", "type", "1")
                }
            }
        }
    }
}
