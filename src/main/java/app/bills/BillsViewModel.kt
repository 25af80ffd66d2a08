/*
 * Holds the bills screen state. For types 1 to 6, requestBills posts a new BillListing, and page,
 * summary, detail and filter switchMap onto that listing's pagedList, emptyLiveData, networkState
 * and refreshState. Each data source factory is handed onLoadInitCallback, which records the
 * loaded month in currentMonth and posts it to titleInput. title exposes titleInput read-only.
 */
package app.bills

import com.telvilia.vgo.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import repository.Repositories
import app.repository.BillDataSourceFactory
import app.repository.BillListing
import app.repository.BillRepository
import com.bumptech.glide.load.engine.i_2

class BillsViewModel: ViewModel() {

    val listing: MutableLiveData<BillListing> = MutableLiveData()
    /**
     * Because of switchMap, posting a new listing drops the previous listing's sources, so
     * observers only ever see the latest request.
     */
    val page: LiveData<BillsPageViewState> =
        listing.switchMap { it.pagedList }

    val summary: LiveData<BillsSummaryViewState> =
        listing.switchMap { it.emptyLiveData }

    val detail: LiveData<BillsDetailViewState> =
        listing.switchMap { it.networkState }

    val filter: LiveData<BillsFilterViewState> =
        listing.switchMap { it.refreshState }

    val titleInput: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = titleInput

    var currentMonth: String = ""
    /**
     * Reports that repeat the current month do nothing, so the title is posted only when the month
     * actually changes.
     */
    fun onLoadInitCallback(monthKey: String) {
        if (currentMonth != monthKey) {
            val previousMonth = currentMonth
            // The flag is cleared before use, so this branch runs at most once each time
            // pendingTitle is set to true.
            if (pendingTitle) {
                pendingTitle = false
                val parts = previousMonth.split("-")
                val format = i_2.j(R.string.everywhere_month_year_string, "getString(...)")
                val year = parts.getOrNull(0) ?: ""
                val month = parts.getOrNull(1) ?: ""
                String.format(format, year, month)
            }

            currentMonth = monthKey
            // postValue is used so the callback can safely be invoked off the main thread;
            // observers receive the value later on the main thread.
            titleInput.postValue(monthKey)
        }
    }

    /**
     * The type picks a BillDataSourceFactory constructor overload through the kind of trailing
     * argument passed. Any type outside 1 to 6 posts nothing and leaves the current listing in
     * place.
     */
    fun requestBills(type: Int, monthKey: String) {
        when(type) {
            1 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback, 0.toByte())))
            }
            2 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback, 0)))
            }
            3 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback)))
            }
            4 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback, 0.toByte(), false)))
            }
            5 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback, '\u0000')))
            }
            6 -> {
                Repositories.billRepository()
                listing.postValue(BillRepository.createListing(BillDataSourceFactory(monthKey, ::onLoadInitCallback, 0.toShort())))
            }
        }
    }

    var pendingTitle = false
    var monthCount: Int = 0
}
