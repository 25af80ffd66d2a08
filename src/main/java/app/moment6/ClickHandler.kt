package app.moment6

import android.view.View

/**
 * Button clicks of [VisibleRangeFragment]: action 0 (cancel) closes the sheet; action 1 (confirm)
 * hands the chosen range to onResult, then closes it.
 */
class ClickHandler(val fragment: VisibleRangeFragment, val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        if (action == 1) {
            fragment.onResult?.invoke(fragment.visibleRange)
        }
        fragment.dismissDialog()
    }
}
