/*
 * Supplies activity-scoped view-model pieces for the room fragment, with the index fixed at
 * construction choosing which piece each call returns. Every branch calls requireActivity, so a
 * call made while the fragment has no activity throws IllegalStateException. The store and the
 * factory both come from the activity, so a view model obtained through them is scoped to the
 * activity rather than to the fragment, and outlives the fragment.
 */
package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * Supplies activity-scoped view model parts. Even indexes 0 to 12, and 28, return the activity's
 * ViewModelStore. Odd indexes, and any index outside 0 to 12, return its default factory.
 */
class ChatRoomViewModelProvider(fragment: ChatRoomFragment, private val index: Int) : () -> Any {
    private val fragment: ChatRoomFragment = fragment

    /**
     * Indexes 13 to 27, and any negative index, fall to else and return the factory; 28 is the
     * only index above 12 that returns the store. For example, index 7 gives the factory, 12 the
     * store and 28 the store.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val fm = fragment.requireActivity()
                return fm.viewModelStore
            }
            1 -> {
                val fm2 = fragment.requireActivity()
                return fm2.defaultViewModelProviderFactory
            }
            2 -> {
                val fm3 = fragment.requireActivity()
                return fm3.viewModelStore
            }
            3 -> {
                val fm4 = fragment.requireActivity()
                return fm4.defaultViewModelProviderFactory
            }
            4 -> {
                val fm5 = fragment.requireActivity()
                return fm5.viewModelStore
            }
            5 -> {
                val fm6 = fragment.requireActivity()
                return fm6.defaultViewModelProviderFactory
            }
            6 -> {
                val fm7 = fragment.requireActivity()
                return fm7.viewModelStore
            }
            7 -> {
                val fm8 = fragment.requireActivity()
                return fm8.defaultViewModelProviderFactory
            }
            8 -> {
                val fm9 = fragment.requireActivity()
                return fm9.viewModelStore
            }
            9 -> {
                val fm10 = fragment.requireActivity()
                return fm10.defaultViewModelProviderFactory
            }
            10 -> {
                val fm11 = fragment.requireActivity()
                return fm11.viewModelStore
            }
            11 -> {
                val fm12 = fragment.requireActivity()
                return fm12.defaultViewModelProviderFactory
            }
            12 -> {
                val fm13 = fragment.requireActivity()
                return fm13.viewModelStore
            }
            // The gift panel's view model as the room's own view setup reads it (store, then factory).
            28 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                val fm14 = fragment.requireActivity()
                return fm14.defaultViewModelProviderFactory
            }
        }
    }
}
