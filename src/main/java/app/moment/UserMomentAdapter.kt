/*
 * Pages user moments into a RecyclerView, with each row a UserMomentView. createItemViewHolder
 * wraps the view returned by i_2.i in a CallbackAdapter and a UserMomentViewHolder.
 * bindItemViewHolder fills that view from the item at the position and attaches a fresh
 * UserMomentListener. The listener later reaches the list through the adapter's fragment field.
 */
package app.moment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.diff.DiffCallback
import app.dispatch3.CallbackAdapter
import app.room.callbacks.RoomActionHandler
import app.widget.BasePagedAdapter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.moment.view.UserMomentView
import java.util.concurrent.ConcurrentHashMap

class UserMomentAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    BasePagedAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    var fragment: RoomActionHandler? = null
    var source: Int? = null
    /**
     * One map is handed to every bound UserMomentView, so a size stored by one row is visible to
     * all rows; ConcurrentHashMap allows concurrent reads and writes.
     */
    var imageSizeCache = ConcurrentHashMap<String, Pair<Int, Int>>()

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflated = i_2.i(parent, 2131558955, parent, false)
        if (inflated == null) {
            throw NullPointerException("rootView")
        }
        val view = inflated as UserMomentView
        val f_ = CallbackAdapter(view, 7, view)
        return UserMomentViewHolder(this, f_)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UserMomentViewHolder
        // A null item leaves the row as it was last bound, including its previous listener.
        val item = getItem(position) as UserMomentInfo?
        if (item != null) {
            val view = holder.binding.target as UserMomentView
            view.setMomentImgFixedSizeCache(holder.adapter.imageSizeCache)
            UserMomentView.bindMoment(view, item, holder.adapter.source)
            view.momentViewListener = UserMomentListener(holder.adapter, holder, view)
        }
    }

    /** Told when the user's moment list turns out empty. */
    interface ItemListener {
        fun onEmpty()
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(5)
    }
}
