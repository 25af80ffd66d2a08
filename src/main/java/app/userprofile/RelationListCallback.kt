/*
 * Handles a result delivered to CoupleRelationFragment. Kind 0 treats the input as a UserInfo for
 * the couple card, and any other kind treats it as a list of special relations. A relation list is
 * bound to the fragment in full and, minus types 1 and 6, replaces the adapter's contents; a null
 * or empty list binds and shows an empty list. Before each reload, the adapter's mode is refreshed
 * from the view model's relationListMode.
 */
package app.userprofile

import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.UserInfo

class RelationListCallback(
    val owner: CoupleRelationFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        val result = input
        when (kind) {
            0 -> {
                // This is an unchecked cast, so a non-UserInfo input throws; a null binding or
                // card skips the call.
                val info = result as UserInfo?
                owner.binding?.cardCouple?.setOwnerInfo(info)
            }
            else -> {
                val relations = result as List<UserSpecialRelation>?
                if (!relations.isNullOrEmpty()) {
                    owner.bindRelations(relations)
                    // Example: types 1, 2, 6 and 3 are all bound, but only 2 and 3 reach the
                    // adapter.
                    val filtered =
                        relations.filter {
                            it.relationType != 1 &&
                                it.relationType != 6
                        }
                    val adapter = owner.mAdapter
                    adapter.mode = owner.getViewModel().relationListMode
                    adapter.relations.clear()
                    adapter.relations.addAll(filtered)
                    // The whole list is redrawn because no item-level changes are reported.
                    adapter.notifyDataSetChanged()
                } else {
                    val empty = emptyList<UserSpecialRelation>()
                    owner.bindRelations(empty)
                    val adapter = owner.mAdapter
                    adapter.mode = owner.getViewModel().relationListMode
                    adapter.relations.clear()
                    adapter.relations.addAll(empty)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
