package app.actions.common

import android.view.View

/**
 * The click of a list button that has nothing left to do (kind 12: a task whose reward is already
 * claimed); the tap is taken so it does not fall through to the row.
 */
class IndexedClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
