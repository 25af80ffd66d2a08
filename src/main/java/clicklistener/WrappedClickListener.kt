package clicklistener

import android.view.View

/** A View.OnClickListener that hands every click to [action] (one listener shared by many rows). */
class WrappedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
