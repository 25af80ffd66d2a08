/*
 * Supplies the hosting activity's ViewModelStore or its default factory, so view models built with
 * these are scoped to the activity rather than the fragment. requireActivity throws when the
 * fragment is not attached.
 */
package app.game.callbacks

import com.telvilia.selmeria.module.game.room.GameRoomFragment

class GameRoomStoreProvider(
    val fragment: GameRoomFragment,
    val type: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Even types 0 to 10 give the store and odd types give the factory.
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelProviderFactory
            8 -> fragment.requireActivity().viewModelStore
            9 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Every type not listed, including negative ones and those above 10, falls to the
            // factory.
            10 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
