package app.room.adapter

import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity-scoped ViewModelStore or ViewModelProvider.Factory
 * for ProfileChildFragment's view models.
 */
class ActivityViewModelSupplier(
    private val fragment: ProfileChildFragment,
    private val kind: Int, // 0 and 2 = ViewModelStore, otherwise the default factory
) : Function0<Any> {
    /**
     * Both values come from the activity, so view models built with them are shared with the
     * activity and other fragments in it, and outlive this fragment. requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): Any = when (kind) {
        0, 2 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
