/*
 * Handles a row button click for one of two adapters, picked by which constructor ran: a follow
 * tap in RecommendPropAdapter, or a photo removal in a MultiTypeAdapter. The position and item are
 * captured when the row is bound. A follow only sets the adapter's animState lock and passes the
 * user id to its callback. RecommendPropAdapter.removeItem or animateRemove later clears that
 * lock. A photo removal drops the row at once, then posts the fragment's topic list without that
 * photo's uri.
 */
package app.ui.follow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.moment6.MomentPostFragment
import app.moment6.PhotoItem
import app.chat.ui.ContactSelectWrapper
import com.telvilia.appbase.repository.user.proto.RecommendUser
import com.telvilia.vgo.module.following.recommend.RecommendFollowAdapter

class ActionClickListener : Function1<View, Unit> {
    val type: Int
    val position: Int
    val adapterRef: RecyclerView.Adapter<*>
    val data: Any // RecommendUser for type 0, PhotoItem for type 1

    constructor(position: Int, adapterRef: MultiTypeAdapter, data: PhotoItem) {
        this.type = 1
        this.position = position
        this.adapterRef = adapterRef
        this.data = data
    }

    constructor(adapterRef: RecommendPropAdapter, data: RecommendUser, position: Int) {
        this.type = 0
        this.adapterRef = adapterRef
        this.data = data
        this.position = position
    }

    override fun invoke(view: View) {
        when (type) {
            0 -> { // RecommendPropAdapter
                val adapter = adapterRef as RecommendPropAdapter
                // Ignore clicks while another follow is in progress
                if (adapter.animState == 0) {
                    // Setting the lock before the callback means any further tap on a row of this
                    // adapter is ignored until removeItem or animateRemove sets animState back to
                    // 0.
                    adapter.animState = 1
                    val callback = adapter.callback as RecommendFollowAdapter.Callback?
                    callback?.let { cb ->
                        val user = data as RecommendUser
                        val currentSize = adapter.items.size
                        cb.onFollowChanged(position, user.id)
                    }
                }
            }
            1 -> { // MomentPhotoAdapter
                // Both bounds are checked because the position was captured when the row was bound
                // and may no longer fit the list. For example, with 3 items a position of 3 fails
                // against lastIndex 2, and nothing happens.
                if (position >= 0) {
                    val adapter = adapterRef as MultiTypeAdapter
                    if (position <= adapter.items.lastIndex) {
                        val items = adapter.items
                        items.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        adapter.notifyItemRangeChanged(position, items.size)

                        val wrapper = adapter.callback as ContactSelectWrapper?
                        wrapper?.let { w ->
                            val photoItem = data as PhotoItem
                            val fragment = w.fragment
                            val vm = (fragment as MomentPostFragment).viewModel
                            val uri = photoItem.photoUri

                            // Post the current selection without the removed photo's uri
                            val selectedTopics = vm.selectedTopics
                            val currentList = vm.topicsView.value
                            val newList = currentList?.filter { it != uri }
                            selectedTopics.postValue(newList as MutableList<String>?)
                        }
                    }
                }
            }
        }
    }
}
