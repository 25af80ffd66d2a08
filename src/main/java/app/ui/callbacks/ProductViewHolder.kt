/*
 * Holds a product row's binding, the ProductAdapter that owns the row and a layoutType, which is 0
 * from the two-argument constructor and 1 from the one with the extra Byte. The adapter reads all
 * three when it binds a row.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.TripleTextBinding

class ProductViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    var layoutType: Int = 0
    lateinit var binding: ViewBinding
    var adapter: ProductAdapter? = null

    constructor(adapter: ProductAdapter, binding: TripleTextBinding) : this(binding) {
        layoutType = 0
        this.adapter = adapter
        this.binding = binding
    }

    constructor(adapter: ProductAdapter, binding: TripleTextBinding, dummy: Byte) : this(binding) {
        layoutType = 1
        this.adapter = adapter
        this.binding = binding
    }
}
