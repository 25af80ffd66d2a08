/*
 * Wraps a tag binding and records the view it shows and the holder code that IdTagListAdapter
 * branches on. The text constructor sets code 2 and registers a layout listener on the text view;
 * view is assigned only in the two secondary constructors.
 */
package app.layout2

import android.view.View
import android.widget.TextView
import androidx.media3.container.k_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dispatch3.CallbackAdapter
import com.telvilia.widget.widget.view.VImageView

class TagViewHolder : RecyclerView.ViewHolder {

    var viewType = 0
    val binding: ViewBinding
    lateinit var view: View

    constructor(binding: ViewBinding) : super(binding.root) {
        this.binding = binding
    }

    constructor(
        adapter: IdTagListAdapter, binding: CallbackAdapter,
    ) : this(binding) {
        viewType = 2
        val tvId = binding.extra as TextView
        view = tvId
        tvId.viewTreeObserver.addOnGlobalLayoutListener(LayoutGlobalListener(this, adapter, 0))
    }

    /**
     * type 1 binds a VIP badge, 0 an sydatro badge.
     */
    constructor(binding: k_2, type: Int) : this(binding) {
        viewType = type
        val vivTag = binding.c as VImageView
        view = vivTag
    }
}
