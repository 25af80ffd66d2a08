package menu

import android.widget.TextView
import com.telvilia.vgo.module.moment.menu.OnItemClickListener

/**
 * A labelled row of a choice sheet: a tap on the row runs [handler] with the row's view.
 */
class MenuItemAction(private val handler: (Any?) -> Unit) : OnItemClickListener {

    override fun onItemClick(view: TextView) {
        handler(view)
    }
}
