package app.dispatch

import android.view.View
import app.ui.binding.SetSeatModeBinding

/** The panel that tells why the queue mode cannot be chosen: the level-limit text. */
internal val SetSeatModeBinding.layoutResultPanel: View
    get() = tvLimit
