/*
 * When invoked, gives type 0 the host activity's viewModelStore and any other type its
 * defaultViewModelProviderFactory; requireActivity throws while detached.
 */
package app.moment.topic

class ViewModelStoreProvider(private val owner: TopicTabsFragment, private val type: Int): () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
