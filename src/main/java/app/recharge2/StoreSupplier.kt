package app.recharge2

// Supplies the hosting activity's view model store (kind 0) or its default view model factory.
class StoreSupplier(private val fragment: WalletFragment, private val kind: Int) : () -> Any {

    /**
     * Any kind other than 0 returns the factory; requireActivity throws if the fragment is not
     * attached.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }

}
