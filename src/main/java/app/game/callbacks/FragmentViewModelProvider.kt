/*
 * Returns the host activity's ViewModelStore for types 0, 2 and 4, and its default
 * ViewModelProvider.Factory for any other type, typed as Any for use as a lazy producer.
 */
package app.game.callbacks

import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment

class FragmentViewModelProvider(private val fragment: GameRoomBottomFragment, private val type: Int) : () -> Any  {

    override fun invoke(): Any =
        when (type) {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            0 -> fragment.requireActivity().viewModelStore

            1 -> fragment.requireActivity().defaultViewModelProviderFactory

            2 -> fragment.requireActivity().viewModelStore

            3 -> fragment.requireActivity().defaultViewModelProviderFactory

            4 -> fragment.requireActivity().viewModelStore

            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
