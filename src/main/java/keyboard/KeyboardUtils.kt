package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardUtils {

    /** Focuses [view] and opens the keyboard for it, after [delay] ms when one is given. */
    @JvmStatic
    @JvmOverloads
    fun showKeyboard(view: View, delay: Long = 0L) {
        val show = Runnable {
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
        if (delay > 0) view.postDelayed(show, delay) else view.post(show)
    }

    /** Closes the keyboard opened for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
