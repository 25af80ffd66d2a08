/*
 * Turns values from the bills view model's LiveData into changes to BillFragment's views, one kind
 * per source. Kind 0 sets the title, 1 submits the paged list, 2 toggles the empty state, 3 reacts
 * to the detail load and 4 to the filter refresh. Any other kind takes a Date and requests that
 * month's bills. Each kind casts value to what its source emits, and view work is skipped when the
 * fragment's binding is null.
 */
package app.bills

import com.telvilia.vgo.R
import android.view.View
import app.countdown.DelayedTask
import androidx.paging.PagedList
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils
import java.util.Calendar
import java.util.Date

class BillObserverAction(
    val kind: Int,
    val fragment: BillFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val b = fragment.binding
                if (b != null) {
                    b.titleText?.text = value as String?
                    return
                }
            }

            1 -> {
                // The list is submitted together with a DelayedTask, which
                // AsyncPagedListDiffer.submitList takes as the callback run once the new list is
                // committed.
                value as PagedList<CurrencyWaterBillItem>?
                (fragment.billAdapter.d as androidx.paging.AsyncPagedListDiffer<CurrencyWaterBillItem>).submitList(
                    value, DelayedTask(
                        9,
                        fragment
                    )
                )
            }

            2 -> {
                val b = fragment.binding
                // true shows the empty placeholder and false hides it.
                if (value as Boolean) {
                    if (b != null) {
                        b.emptyView?.visibility = View.VISIBLE
                        return
                    }
                } else if (b != null) {
                    b.emptyView?.visibility = View.GONE
                    return
                }
            }

            3 -> {
                val state = value as PageNetworkState?
                when (state?.status) {
                    // Only a successful detail load moves the list back to the top; other states
                    // change nothing.
                    LoadStatus.SUCCESS -> {
                        val b = fragment.binding
                        if (b != null) {
                            b.recyclerView?.scrollToPosition(0)
                            return
                        }
                        return
                    }

                    else -> {}
                }
            }

            4 -> {
                val state = value as PageNetworkState?
                when (state?.status) {
                    // On success and on failure alike, the pull-to-refresh indicator is finished;
                    // success then scrolls to the top, and failure shows a short toast.
                    LoadStatus.SUCCESS -> {
                        val b = fragment.binding
                        if (b != null) {
                            b.refreshLayout.finishRefresh()
                        }
                        val b2 = fragment.binding
                        if (b2 != null) {
                            b2.recyclerView.scrollToPosition(0)
                            return
                        }
                        return
                    }

                    LoadStatus.FAILED -> {
                        val b3 = fragment.binding
                        if (b3 != null) {
                            b3.refreshLayout.finishRefresh()
                        }
                        AppUtils.postShortToastRes(R.string.laya_video_submit_failed)
                        return
                    }

                    else -> {}
                }
            }

            else -> {
                // Builds the year-month key in the same way as BillFragment.onViewCreated, so a
                // zero-based month of 11 ends the key in "-12"; pendingTitle and currentMonth are
                // set before the title is posted and the bills are requested.
                val instance = Calendar.getInstance()
                instance.time = value as Date
                val viewModel = fragment.getBillViewModel()
                val monthKey = "${
                    instance.get(
                        Calendar.YEAR
                    )
                }-${
                    instance.get(
                        Calendar.MONTH
                    ) + 1
                }"
                viewModel.pendingTitle = true
                viewModel.currentMonth = monthKey
                viewModel.titleInput.postValue(monthKey)
                viewModel.requestBills(viewModel.monthCount, monthKey)
            }
        }
    }
}
