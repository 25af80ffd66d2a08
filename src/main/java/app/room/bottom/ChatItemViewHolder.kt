/*
 * Wraps a view binding for a RecyclerView row, optionally together with the MultiTypeAdapter that
 * created it. Each constructor passes the binding's root view to the ViewHolder. mode records
 * which adapter-backed constructor was used, and reset does nothing.
 */
package app.room.bottom

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter3.MultiTypeAdapter
import app.ui.binding.LinearBinding
import widgetbinding.ResultCallback

class ChatItemViewHolder : RecyclerView.ViewHolder {
    constructor(binding: ViewBinding) : super(binding.root) {
        this.binding = binding
    }

    /**
     * The ResultCallback form sets mode 1. The LinearBinding form sets 0, which matches the
     * default left by the plain ViewBinding constructor.
     */
    constructor(adapter: MultiTypeAdapter, binding: ResultCallback) : super(binding.getRoot()) {
        this.mode = 1
        this.binding = binding
        this.adapter = adapter
    }

    constructor(adapter: MultiTypeAdapter, binding: LinearBinding) : super(binding.getRoot()) {
        this.mode = 0
        this.binding = binding
        this.adapter = adapter
    }

    var adapter: MultiTypeAdapter? = null

    // 1 when built from a ResultCallback binding, 0 otherwise
    var mode: Int = 0
    val binding: ViewBinding

    fun reset() {
    }
}
