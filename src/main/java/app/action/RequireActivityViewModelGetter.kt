/*
 * Gives a RoomGiftPanelFragment's activity-scoped view model store or default view model factory,
 * chosen by index. Indexes 0, 2 and 4 give the store. Every other index gives the factory,
 * including even values above 4 and negative values.
 */
package app.action

import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment

/** Supplies the hosting activity's view model store (even [index]) or factory (odd [index]). */
class RequireActivityViewModelGetter(val target: RoomGiftPanelFragment, val index: Int) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke(): Any = when (index) {
        0 -> target.requireActivity().viewModelStore
        1 -> target.requireActivity().defaultViewModelProviderFactory
        2 -> target.requireActivity().viewModelStore
        3 -> target.requireActivity().defaultViewModelProviderFactory
        4 -> target.requireActivity().viewModelStore
        else -> {
            target.requireActivity().defaultViewModelProviderFactory
        }
    }
}
