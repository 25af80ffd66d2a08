package app.dialog

import android.view.View

/**
 * The click of one [MenuItem] row: runs [action]. [kind] tells the sites apart (0: a plain text
 * row, 1: a row with its own view); both run their action the same way, and [MenuDialog] closes
 * itself after the click.
 */
class MenuItemClickListener(@JvmField val kind: Int, private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action()
    }
}
