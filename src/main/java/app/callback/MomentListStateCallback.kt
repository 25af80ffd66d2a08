package app.callback

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

/**
 * The loading state helper a host sets on its moment list ([UserMomentListFragment.loadingHelper]):
 * it ties the host [fragment], the host's [binding] (which holds the host's progress and empty views)
 * and the [list] it watches; [kind] tells which host it serves (1: the follow tab).
 */
class MomentListStateCallback(
    val fragment: Fragment,
    val binding: ViewBinding,
    val list: UserMomentListFragment,
    val kind: Int
)
