/*
 * Binds a PhotoLikeInfo child row to its PhotosWidget. The photo load starts and the save and
 * follow state are seeded only on the item's first bind, while a PhotosGridClickListener is
 * installed on every bind. getTopFragment supplies the fragment that listener acts on.
 */
package drarevik

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.container.k_2
import androidx.recyclerview.widget.RecyclerView
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.pelvenex.GroupChildViewHolder
import app.ui.base.BaseFragment
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.widget.photos.PhotosWidget

class PhotosGridBinder(view: View) : GroupChildViewHolder(view) {
    lateinit var binding: k_2

    override fun applyBackground(group: GroupEntity, child: ChildEntity) {
        val data = child.child as? PhotoLikeInfo ?: return
        itemView.findViewById<RecyclerView>(R.id.rvRankList).isNestedScrollingEnabled = false
        (binding.c as PhotosWidget).apply {
            // The bound flag sits on the data item, so rebinding a recycled holder to the same
            // item skips the reload.
            if (!data.bound) {
                data.bound = true
                // fetch photos info
                viewModel?.let {
                    it.userId = data.userId
                    it.page = 1
                    it.loadPictures(data.userId)
                }
                // set save and follow state
                viewModel?.takeIf { !it.hasNext }?.run {
                    saveState.postValue(data.saveValue)
                    followState.postValue(data.followValue)
                    hasNext = true
                }
            }
            setOnItemClick(PhotosGridClickListener(this@PhotosGridBinder, this))
        }
    }

    companion object {
        @JvmStatic
        fun getTopFragment(host: PhotosGridBinder): BaseFragment? {
            // Null if no FragmentActivity is stored, it holds no fragments, or its first fragment
            // is not a BaseFragment.
            return (AppUtils.instanceRef?.get() as? FragmentActivity)?.run {
                supportFragmentManager.fragments.firstOrNull()
            } as? BaseFragment
        }
    }
}
