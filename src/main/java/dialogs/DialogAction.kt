package dialogs

import android.view.View

/** A dialog button: [listener] hears its click, then the dialog closes. */
class DialogAction(@JvmField val listener: View.OnClickListener)
