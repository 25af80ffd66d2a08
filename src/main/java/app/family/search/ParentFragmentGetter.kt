/*
 * Returns the search fragment it was built with on each call; kind is stored but does not change
 * the result.
 */
package app.family.search

internal class ParentFragmentGetter (
    private val owner: FamilyMemberSearchFragment,
    private val kind:Int
    ):Function0<FamilyMemberSearchFragment>{
    override fun invoke(): FamilyMemberSearchFragment {
        return owner
    }
}
