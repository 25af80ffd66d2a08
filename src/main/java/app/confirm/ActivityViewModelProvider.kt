package app.confirm

import com.telvilia.vgo.module.relation.couple.CPListFragment

/**
 * 按 [op] 返回所在 Activity 的 ViewModelStore 或默认的 ViewModel 工厂。
 */
class ActivityViewModelProvider(
    val fragment: CPListFragment,
    val op: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (op) {
        // Op 0 gives the activity's store, and any other op gives its factory; both throw when the
        // fragment is detached.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
