package app.family.search

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.appbase.repository.family.proto.FamilyUser

/**
 * Observer of the family member search results: kind 0 hands the paged members to the list,
 * any other kind tells the user when a load found no member.
 */
internal class BackgroundAdapter(private val owner: FamilyMemberSearchFragment, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> owner.memberAdapter.submitPagedList(value as PagedList<FamilyUser>?)
            else -> if (value == true) AppUtils.postShortToastRes(R.string.tip_no_family_search_member)
        }
    }
}
