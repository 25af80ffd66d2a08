package pager

import androidx.fragment.app.Fragment

/** A page of a tab pager that loads its content again when its tab asks for it ([refresh]). */
open class TabFragment : Fragment() {

    /** Loads the page's content again. */
    open fun onRefresh() {}

    companion object {
        @JvmStatic
        fun refresh(fragment: TabFragment) {
            if (fragment.isAdded) fragment.onRefresh()
        }
    }
}
