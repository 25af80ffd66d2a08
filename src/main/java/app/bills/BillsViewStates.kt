package app.bills

import androidx.paging.PagedList
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem

/** The bills of the month shown. */
typealias BillsPageViewState = PagedList<CurrencyWaterBillItem>

/** Whether the month shown has no bill. */
typealias BillsSummaryViewState = Boolean

/** Load state of the later pages of bills. */
typealias BillsDetailViewState = PageNetworkState

/** Load state of the first page of bills (pull to refresh). */
typealias BillsFilterViewState = PageNetworkState
