/*
 * Records how far down a room list the user has scrolled, driven by app bar offset changes. For
 * type 0 the list is the HomeRoomFragment's, for type 1 the NewUserListFragment's, and any other
 * type treats the fragment as a RoomsFragment. On each offset change it takes the y coordinate of
 * the visible list area's bottom edge and looks up the row under the list's horizontal centre
 * there. It keeps the largest layout position seen in a field of the fragment, so the stored depth
 * never goes down.
 */
package homeroom

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragmentV1
import com.google.android.material.appbar.AppBarLayout
import app.home2.NewUserListFragment
import app.home2.RoomsFragment

class AppBarOffsetListener(val fragment: BaseFragmentV1<*>, val type: Int) : AppBarLayout.OnOffsetChangedListener {

    constructor(fragment: HomeRoomFragment, layoutManager: LinearLayoutManager) : this(fragment, 0)

    /** Type 1: the new-user room list. */
    constructor(fragment: NewUserListFragment) : this(fragment, 1)

    /**
     * The y value is the root height minus the app bar's visible part: with root 2000, app bar 300
     * and offset -100 it is 2000 - 200 = 1800. If there is no binding or no row at that point,
     * nothing is stored.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (type) {
            0 -> {
                val fragment = this.fragment as HomeRoomFragment
                val binding = fragment.binding ?: return
                val visibleHeight = binding.root.height - (appBarLayout.height + verticalOffset)
                val v = binding.roomList.findChildViewUnder(binding.roomList.width / 2f, visibleHeight.toFloat())
                // maxOf keeps the deepest position; HomeRoomFragment reads it in onResume for
                // analytics.
                fragment.lastVisiblePosition = maxOf(binding.roomList.getChildLayoutPosition(v ?: return), fragment.lastVisiblePosition)
            }

            1 -> {
                val listener = this.fragment as NewUserListFragment
                val binding = listener.binding ?: return
                val visibleHeight = binding.root.height - (appBarLayout.height + verticalOffset)
                val v = binding.recyclerView.findChildViewUnder(binding.recyclerView.width / 2f, visibleHeight.toFloat()) ?: return
                // Reading the lateinit layout manager fails if it has not been set up yet
                listener.viewManager
                listener.listType = maxOf(binding.recyclerView.getChildLayoutPosition(v), listener.listType)
            }

            else -> {
                val fragment = this.fragment as RoomsFragment
                val binding = fragment.binding ?: return
                val offsetAndViewPosition = binding.root.height - (appBarLayout.height + verticalOffset)
                val v = binding.recyclerView.findChildViewUnder(binding.recyclerView.width / 2f, offsetAndViewPosition.toFloat()) ?: return
                // Reading the lateinit layout manager fails if it has not been set up yet
                fragment.viewManager
                fragment.listViewDepth = maxOf(binding.recyclerView.getChildLayoutPosition(v), fragment.listViewDepth)
            }
        }
    }
}
