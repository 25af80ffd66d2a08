package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.data.LiveDataFactory
import app.paging.Listing
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem

/** The bills of one month and currency as the bills screen observes them. */
typealias BillListing = Listing<CurrencyWaterBillItem>

/** Pages the wallet bills of the backend. */
object BillRepository {
    /**
     * The paged bills of [factory]'s month and currency, with the later-page state as the network
     * state, the first-load state as the refresh state, and whether the month has no bill.
     */
    fun createListing(factory: BillDataSourceFactory): BillListing {
        val emptyLiveData = MutableLiveData<Boolean>()
        val pagedList = LiveDataFactory.createPageDataSource(factory, LiveDataFactory.create(20), emptyLiveData)
        return Listing(
            pagedList,
            factory.sourceLiveData.switchMap { it.loadAfterState },
            factory.sourceLiveData.switchMap { it.loadState },
            emptyLiveData
        )
    }
}
