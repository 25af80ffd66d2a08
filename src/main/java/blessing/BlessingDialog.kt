package blessing

import androidx.fragment.app.DialogFragment

/**
 * The blessing picker of a lucky bag: its pages list the blessings (see BlessingListFragment);
 * the confirm click (ViewActionLambda kind 28) hands the selected page's blessing to
 * [onBlessingSelected], which passes it to [onSelected] and closes the picker.
 */
class BlessingDialog : DialogFragment() {

    /** Hears the chosen blessing. */
    var onSelected: ((String?) -> Unit)? = null

    fun onBlessingSelected(blessing: String?) {
        onSelected?.invoke(blessing)
        dismissAllowingStateLoss()
    }
}
