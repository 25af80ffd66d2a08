/*
 * Click handler for the member search screen that replaces the list's data source. Kind 0
 * searches: it takes the trimmed input and, when it is long enough, builds a
 * FamilyUsersDataSourceFactory for the view model's family and that word. Any other kind clears
 * the input and rebuilds the list from a GiftSourceFactory for the same family. Both paths post a
 * new Listing to the view model's pagingListing, so its observers switch to the new paged list and
 * state streams.
 */
package app.family.search

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.binding2.FamilyMemberSearchBinding
import app.click.ClickAction
import app.data.LiveDataFactory
import app.paging.Listing
import app.paging.PageNetworkState
import app.gift.source.GiftSourceFactory
import app.family.rank.FamilyUsersDataSourceFactory

internal class SearchClickHandler(
    private val binding: FamilyMemberSearchBinding,
    private val owner: FamilyMemberSearchFragment,
    private val kind: Int
): Function1<View, Unit> {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                val editable = binding.searchInput.text
                // A null Editable skips the search entirely.
                editable?.let {
                    val word = editable.toString().trim()
                    // Searches need at least 4 characters after trimming; for example, "  abc "
                    // becomes "abc" (3 characters) and the click does nothing.
                    if (word.length >= 4) {
                        val viewModel = owner.getSearchViewModel()
                        val result = viewModel.pagingListing
                        val familyId = viewModel.familyId
                        val sourceFactory = FamilyUsersDataSourceFactory(familyId,word)
                        val pagedListConfig = LiveDataFactory.create(20)
                        // The same Boolean LiveData goes both to the paged-list builder and into
                        // the Listing, so the two share one instance.
                        val liveData = MutableLiveData<Boolean>()
                        val pagedList = LiveDataFactory.createPageDataSource(sourceFactory,pagedListConfig,liveData)
                        // switchMap follows whichever data source the factory currently exposes,
                        // so these streams keep tracking state after the factory replaces its
                        // source.
                        val stateLiveData = sourceFactory.dataSourceLiveData.switchMap(ClickAction(23))
                        // postValue delivers the Listing on the main thread; if several are posted
                        // before delivery, observers receive only the last one.
                        result.postValue(
                            Listing(
                                pagedList,
                                sourceFactory.dataSourceLiveData.switchMap(ClickAction(24)),
                                stateLiveData,
                                liveData
                            )
                        )
                    }
                }
            }
            else -> {
                // Clearing the text means a later search click sees an empty query and is ignored
                // until new input is typed.
                binding.searchInput.setText(null)
                val viewModel = owner.getSearchViewModel()
                val result = viewModel.pagingListing
                val familyId = viewModel.familyId
                val sourceFactory = GiftSourceFactory(familyId, 4)
                val pagedListConfig = LiveDataFactory.create(20)
                val liveData = MutableLiveData<Boolean>()
                val pagedList = LiveDataFactory.createPageDataSource(sourceFactory,pagedListConfig,liveData)
                val stateLiveData = sourceFactory.liveData.switchMap(ClickAction(21))
                result.postValue(
                    Listing(
                        pagedList,
                        sourceFactory.liveData.switchMap(ClickAction(22)),
                        stateLiveData,
                        liveData
                    )
                )
            }
        }
    }
}
