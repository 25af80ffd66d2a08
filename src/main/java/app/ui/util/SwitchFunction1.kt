package app.ui.util

import android.app.Dialog
import android.view.View
import app.moment6.DialogHelper

class SwitchFunction1(private val index: Int, private val function1: (Any) -> Unit) : (Any) ->  Unit {

    // index 0 forwards a view; other indexes take a dialog and forward false (1) or true
    override fun invoke(param: Any) {
        when (index) {
            0 -> {
                // The cast throws if the parameter type does not match the index.
                val view = param as View
                function1.invoke(view)
            }
            1 -> {
                val dialog = param as Dialog
                // The dialog parameter itself is unused; DialogHelper dismisses it.
                DialogHelper.dismiss()
                function1.invoke(false)
            }
            else -> {
                val dialog = param as Dialog
                // This branch does no dismissing of its own.
                function1.invoke(true)
            }
        }
    }
}
