package dialogs

import androidx.fragment.app.DialogFragment

/**
 * The new-version dialog. Its arguments may carry the "source" of the check; [autoShown] says the
 * app showed it by itself rather than the user opening it.
 */
class AppUpdateDialog : DialogFragment() {
    var autoShown: Boolean = false
}
