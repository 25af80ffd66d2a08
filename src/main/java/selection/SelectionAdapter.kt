package selection

import androidx.recyclerview.widget.RecyclerView

/**
 * A list with one selected row: [selected] is the chosen position (-1 for none) and [callback]
 * hears of each new choice; subclasses draw the rows and highlight the selected one.
 */
abstract class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selected: Int = -1

    var callback: Any? = null
}
