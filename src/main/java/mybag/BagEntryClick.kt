package mybag

import android.view.View
import app.utils.AppUtils as StoreNavigator

/**
 * The tap on a list's entry to the user's own props ("my bag"); [kind] names the list. Kind 14: the
 * room-background list, whose default-background row opens the bag on its first tab.
 */
class BagEntryClick(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        StoreNavigator.openStoreMine(1, view.context)
    }
}
