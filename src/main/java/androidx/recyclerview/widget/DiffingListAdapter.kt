package androidx.recyclerview.widget

import android.view.ViewGroup
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList

/**
 * The app's list adapter base. Kind 0 keeps a plain list in an AsyncListDiffer,
 * submitted with [J]; any other kind keeps a paged list in an AsyncPagedListDiffer, and [I] hears
 * each paged list it commits. Subclasses override the adapter's methods under short names: [k] item
 * count, [m] view type, [w] bind, [y] create, [v] attached to a RecyclerView, [B] view attached to
 * the window.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
abstract class DiffingListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>, kind: Int) :
    RecyclerView.Adapter<VH>() {

    /** The differ: an AsyncListDiffer for kind 0, else an AsyncPagedListDiffer. */
    @JvmField
    val d: Any = if (kind == 0) {
        AsyncListDiffer(this, diffCallback)
    } else {
        AsyncPagedListDiffer(this, diffCallback).also { differ ->
            differ.addPagedListListener { _, current -> I(current) }
        }
    }

    /** Submits a plain list (kind 0). */
    open fun J(list: List<T>?) {
        (d as AsyncListDiffer<T>).submitList(list)
    }

    /** Submits a paged list (any kind but 0). */
    fun submitList(pagedList: PagedList<T>?) = (d as AsyncPagedListDiffer<T>).submitList(pagedList)

    /** The paged list shown now (any kind but 0). */
    val currentList: PagedList<T>? get() = (d as AsyncPagedListDiffer<T>).currentList

    /** Hears each paged list the differ commits, with the one it replaced (any kind but 0). */
    fun addPagedListListener(listener: (PagedList<T>?, PagedList<T>?) -> Unit) =
        (d as AsyncPagedListDiffer<T>).addPagedListListener(listener)

    /** Called when the paged differ has committed a new list (onCurrentListChanged). */
    open fun I(pagedList: PagedList<T>?) {
    }

    open fun k(): Int {
        val differ = d
        return if (differ is AsyncListDiffer<*>) differ.currentList.size else (differ as AsyncPagedListDiffer<*>).itemCount
    }

    /** The item at [position] (getItem); a paged list may still hold a placeholder (null) there. */
    fun H(position: Int): T? {
        val differ = d
        return if (differ is AsyncListDiffer<*>) differ.currentList[position] as T else (differ as AsyncPagedListDiffer<T>).getItem(position)
    }

    open fun m(position: Int): Int = 0

    abstract fun w(holder: VH, position: Int)

    abstract fun y(parent: ViewGroup, viewType: Int): VH

    open fun v(recyclerView: RecyclerView) {
    }

    open fun B(holder: VH) {
    }

    override fun getItemCount(): Int = k()

    override fun getItemViewType(position: Int): Int = m(position)

    override fun onBindViewHolder(holder: VH, position: Int) = w(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = y(parent, viewType)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = v(recyclerView)

    override fun onViewAttachedToWindow(holder: VH) = B(holder)
}
