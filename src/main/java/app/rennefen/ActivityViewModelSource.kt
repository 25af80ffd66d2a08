/*
 * Supplies, as a no-argument function, the activity's ViewModelStore for modes 0, 2, 4 and 7, the
 * fragment itself for mode 6, otherwise the activity's default factory.
 */
package app.rennefen

/**
 * ViewModel 来源解析：用于 `activityViewModels(...)` 系列的委托。
 */
class ActivityViewModelSource(
    val fragment: RoomUserProfileFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0, 2, 4, 7 -> fragment.requireActivity().viewModelStore
        6 -> fragment
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
