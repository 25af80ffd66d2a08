/*
 * Shows a toast chosen by mode: modes 0 and 1 treat count as a string resource ID for a short or
 * long toast, and other modes format count into one of two string resources for a long toast.
 */
package app.util2

import com.bumptech.glide.load.engine.i_2

class ToastRunnable(val count: Int, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> AppUtils.showShortToastRes(count)
            1 -> AppUtils.showLongToastRes(count)
            2 -> AppUtils.postLongToast(String.format(i_2.j(2131888736, "getString(...)"), count.toString()))
            else -> AppUtils.postLongToast(String.format(i_2.j(2131888735, "getString(...)"), count.toString()))
        }
    }
}
