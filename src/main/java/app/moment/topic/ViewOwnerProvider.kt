package app.moment.topic

/**
 * Supplies the hosting activity's view-model store (kind 0), its default
 * view-model factory (kind 1), or the fragment itself.
 */
class ViewOwnerProvider(@JvmField val fragment: TopicListFragment, @JvmField val kind: Int) :
    Function0<Any?> {
    /**
     * Kinds 0 and 1 need the fragment to be attached, since requireActivity() reaches its activity.
     */
    override fun invoke(): Any? {
        var instance: Any? = null
        when (kind) {
            0 -> {
                instance = fragment.requireActivity().viewModelStore
            }
            1 -> {
                instance = fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                instance = fragment
            }
        }
        return instance
    }
}
