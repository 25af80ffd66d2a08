/*
 * Shows the bills of one type in a paged list, one month at a time. onCreate builds the adapter
 * for the type taken from the arguments and logs an entry event. onViewCreated requests the
 * current month from the bills view model and wires its title, page, summary, detail and filter
 * LiveData to BillObserverAction kinds 0 to 4. It then sets up the list and the refresh layout,
 * and makes the title tap call monthClick.
 */
package app.bills

import app.result.LazyFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alphabet.AlphabetDecoration
import analytics.Analytics
import app.binding2.EmptyListRefreshBinding
import app.discover.list.ListScrollListener
import app.home.roomlist.OwnerStoreSupplier
import app.room.inactive.FunctionObserver
import app.security.AnalyticsBridge
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback
import app.view.ViewUtils
import java.util.Calendar

class BillFragment : BaseFragmentV1<EmptyListRefreshBinding>() {
    lateinit var billAdapter: BillAdapter
    /**
     * The owner supplier ends in BillFragmentProviderAction kind 2, which returns this fragment.
     */
    val billViewModel = LazyFactory.createViewModelLazy(
        this,
        BillsViewModel::class,
        OwnerStoreSupplier(2, BillFragmentProviderAction(2, this)),
        null
    )
    /**
     * Store and factory come from BillFragmentProviderAction kinds 0 and 1, which return the
     * hosting activity's ViewModelStore and default factory, so this view model is kept by the
     * activity.
     */
    val walletViewModel = LazyFactory.createViewModelLazy(
        this,
        BillMaxMonthViewModel::class,
        BillFragmentProviderAction(0, this),
        BillFragmentProviderAction(1, this)
    )

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): EmptyListRefreshBinding {
        return EmptyListRefreshBinding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * Falls back to 2 only when arguments is null; a bundle without billType makes Bundle.getInt
     * return 0, which matches no case in onCreate and none of the adapter's balance rules.
     */
    fun getBillType(): Int {
        return arguments?.getInt("billType") ?: 2
    }

    fun getBillViewModel(): BillsViewModel {
        return billViewModel.value
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Built before any view exists, so onViewCreated can attach it; the adapter keeps this
        // type for its whole life.
        billAdapter = BillAdapter(getBillType())
        // Types 3, 5 and 6 log the same event, and any other type logs nothing.
        when (getBillType()) {
            1 -> {
                Analytics.logEvent("bill_entry_diamonds")
            }

            2 -> {
                Analytics.logEvent("bill_entry_golds")
            }

            3 -> {
                Analytics.logEvent("bill_entry_crystals")
            }

            4 -> {
                Analytics.logEvent("bill_entry_recharge")
            }

            5 -> {
                Analytics.logEvent("bill_entry_crystals")
            }

            6 -> {
                Analytics.logEvent("bill_entry_crystals")
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // start with the bills of the current month
        val viewModel = getBillViewModel()
        // monthCount takes the bill type, and the same value is passed back to requestBills, here
        // and in BillObserverAction when the month changes.
        viewModel.monthCount = getBillType()
        val instance = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the +1, and the month is not zero-padded, so the
        // first month gives a key ending in "-1"; BillObserverAction builds its keys the same way.
        val monthKey = "${instance.get(Calendar.YEAR)}-${instance.get(Calendar.MONTH) + 1}"
        viewModel.currentMonth = monthKey
        viewModel.titleInput.postValue(monthKey)
        // The request goes out before the observers below are attached; LiveData still hands its
        // latest value to an observer when it becomes active.
        viewModel.requestBills(viewModel.monthCount, monthKey)

        getBillViewModel().title.observe(
            viewLifecycleOwner,
            FunctionObserver(
                19,
                BillObserverAction(
                    kind = 0,
                    fragment = this
                )
            )
        )
        getBillViewModel().page.observe(
            viewLifecycleOwner,
            FunctionObserver(
                19,
                BillObserverAction(
                    kind = 1,
                    fragment = this
                )
            )
        )
        getBillViewModel().summary.observe(
            viewLifecycleOwner,
            FunctionObserver(
                19,
                BillObserverAction(
                    kind = 2,
                    fragment = this
                )
            )
        )

        binding?.run {
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = billAdapter
                itemAnimator = null
                // Only type 4 gets a listener, so tapping rows of other types does nothing.
                if (getBillType() == 4) {
                    billAdapter.listener =
                        AnalyticsBridge(
                            3,
                            this@BillFragment
                        )
                }
                addItemDecoration(AlphabetDecoration(resources))
                addItemDecoration(DividerDecoration(resources))

                addOnScrollListener(
                    ListScrollListener(6, this@BillFragment)
                )
            }
        }
        getBillViewModel().detail.observe(
            viewLifecycleOwner,
            FunctionObserver(
                19,
                BillObserverAction(
                    kind = 3,
                    fragment = this
                )
            )
        )
        getBillViewModel().filter.observe(
            viewLifecycleOwner,
            FunctionObserver(
                19,
                BillObserverAction(
                    kind = 4,
                    fragment = this
                )
            )
        )

        binding?.run {
            refreshLayout.v0 =
                SwitchingCallback(
                    15,
                    this@BillFragment
                )
        }

        binding?.run {
            ViewUtils.setOnSafeClickListener(
                titleText,
                this@BillFragment::monthClick
            )
        }
    }
}
