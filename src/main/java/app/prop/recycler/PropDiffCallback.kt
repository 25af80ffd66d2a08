/*
 * Adapts two supplied comparison functions to DiffUtil's item callback, so whoever builds a prop
 * list decides its diff rules.
 */
package app.prop.recycler

import androidx.recyclerview.widget.DiffUtil
import com.telvilia.appbase.repository.prop.proto.UserPropItem

/** Compares the props of a prop list with the two given tests. */
class PropDiffCallback(
    private val areItemsTheSame: (UserPropItem, UserPropItem) -> Boolean,
    private val areContentsTheSame: (UserPropItem, UserPropItem) -> Boolean,
) : DiffUtil.ItemCallback<UserPropItem>() {

    /**
     * True makes DiffUtil treat the pair as one item, which it may move or rebind instead of
     * removing and inserting.
     */
    override fun areItemsTheSame(oldItem: UserPropItem, newItem: UserPropItem): Boolean =
        areItemsTheSame.invoke(oldItem, newItem)

    /**
     * DiffUtil asks this only for pairs the identity test matched; false makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: UserPropItem, newItem: UserPropItem): Boolean =
        areContentsTheSame.invoke(oldItem, newItem)
}
