/*
 * Shows one page of the prop store: a two-column grid of items for one props type, plus buy or
 * send buttons, a package bar and a balance line inside emptyBinding. The type comes from the
 * "propsType" argument. It keys both the page-scoped StorePropsViewModel, whose propList fills the
 * adapter, and the per-type selection held in the activity-wide StoreViewModel. Tapping an item
 * goes through showPropsInfo, which records the item and its first package in the shared model.
 * The buttons then check that selection and open a confirm dialog that calls buyProp. Error codes
 * and balance changes come back through observers.
 */
package app.props

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.StorePropsBinding
import app.room.prop.StoreViewModel
import app.ui.base.BaseFragmentV1
import app.ui.dispatch3.AnalyticsEvent
import app.ui.follow.RecommendPropAdapter
import app.ui2.DialogHelper
import app.util2.AppUtils
import app.view.ViewUtils
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.vgo.R
import com.telvilia.vgo.module.store.widget.PropPackageBarView
import contact.ContactInfo
import ui.BundleUtils

class StorePropsFragment : BaseFragmentV1<StorePropsBinding>() {

    /**
     * Created in onCreate rather than onViewCreated, so the same adapter and its items survive
     * view recreation and are reattached to each new RecyclerView; reading it before onCreate
     * throws.
     */
    lateinit var adapter: RecommendPropAdapter
    /**
     * Lazily created on first access with the type read from arguments at that moment, so
     * arguments must already be set; each fragment instance gets its own model.
     */
    private val storePropsViewModel by viewModels<StorePropsViewModel> {
        StorePropsViewModelFactory(getPropsType())
    }
    /**
     * Scoped to the host activity, so every store page in it shares this instance and its per-type
     * selections.
     */
    private val propsViewModel by activityViewModels<StoreViewModel>()

    /**
     * Set once in onCreate from the "receiver" argument; whether it is null decides which buttons
     * onViewCreated shows and the mode passed to StorePropsAction.
     */
    private var receiver: ContactInfo? = null

    /** The props type of this page (the "propsType" argument). */
    val propType: Int
        get() = getPropsType()

    /** The store's shared view-model (selected item and package per props type). */
    val viewModel: StoreViewModel
        get() = propsViewModel

    /** The contact the props are sent to; null when the store was opened without one. */
    val contactInfo: ContactInfo?
        get() = receiver

    /** The item preselected from the opening intent ("propId" or "selectCoupleCard"). */
    var selectedPropItem: SysPropItem? = null

    /** Whether an item of this page's type is selected in the shared view-model. */
    fun hasSelectedPropItem(): Boolean = propsViewModel.getPropItem(getPropsType()) != null

    /**
     * Sends the selected prop of [propType]: to the contact the store was opened for after a
     * confirmation, otherwise through the contact picker.
     */
    fun handleSendProp(propType: Int) {
        // Does nothing when the view is not created or is already destroyed.
        val view = view ?: return
        StorePropsAction(this, if (receiver != null) 0 else 7).invoke(view)
    }

    fun getPropsType(): Int {
        // Missing arguments or a missing key both give -1, which matches no branch in
        // showPropsInfo.
        return arguments?.getInt("propsType", -1) ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = RecommendPropAdapter(getPropsType())
        receiver = arguments?.getParcelable("receiver")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StorePropsBinding {
        return StorePropsBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only the first show, with the type as text, e.g. "5".
        val event = AnalyticsEvent("sto_page_show", 7)
        event.putString("type", getPropsType().toString())
        event.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingDecoration(2, 30, 50, true, null))
            adapter = this@StorePropsFragment.adapter
        }
        // The click callback is stored in adapter.cachedHeight; a tapped item is handed to
        // showPropsInfo.
        adapter.cachedHeight = PropClickCallback(this) { sysPropItem: SysPropItem ->
            showPropsInfo(sysPropItem)
        }

        // Only type 5 pages show defaultPlaybackType, which opens CardProps through
        // BundleUtils.plugAction.
        if (getPropsType() == 5) {
            binding?.emptyBinding?.defaultPlaybackType?.apply {
                visibility = View.VISIBLE
                ViewUtils.setOnSafeClickListener(this) { clickedView ->
                    BundleUtils.plugAction(
                        clickedView.context,
                        CardProps::class.java,
                        R.string.prim_send_card_to_other
                    )
                }
            }
        }

        // Without a receiver two buttons are wired: currentUrl confirms with currency 1 and
        // evaPlayer with currency 0. Each first checks that an item is selected.
        if (receiver == null) {
            binding?.emptyBinding?.currentUrl?.let {
                ViewUtils.setOnSafeClickListener(it) {
                    if (checkPropValid()) {
                        showConfirmDialog(1)
                    }
                }
            }
            binding?.emptyBinding?.evaPlayer?.let {
                ViewUtils.setOnSafeClickListener(it) {
                    if (checkPropValid()) {
                        showConfirmDialog(0)
                    }
                }
            }
        } else {
            binding?.emptyBinding?.evaView?.visibility = View.GONE
        }

        // With a receiver, playListener is shown and confirms with currency 1 after the same
        // selection check.
        if (receiver != null) {
            binding?.emptyBinding?.playListener?.visibility = View.VISIBLE
            binding?.emptyBinding?.playListener?.let {
                ViewUtils.setOnSafeClickListener(it) {
                    if (checkPropValid()) {
                        showConfirmDialog(1)
                    }
                }
            }
        }

        val propsType = getPropsType()
        // For types 5 and 11 the currency-0 button is hidden, so the page offers only currentUrl,
        // which is given 46 dp by 7 dp padding and an oval background.
        if (propsType == 5 || propsType == 11) {
            binding?.emptyBinding?.apply {
                evaPlayer.visibility = View.GONE
                currentUrl.setPadding(
                    AppUtils.dpToPxRoundedInt(46),
                    AppUtils.dpToPxRoundedInt(7),
                    AppUtils.dpToPxRoundedInt(46),
                    AppUtils.dpToPxRoundedInt(7)
                )
                currentUrl.setBackgroundResource(R.drawable.bg_place_holder_shape_oval)
            }
        }

        // Pull-to-refresh reloads the same way as the initial load; the propList observer ends the
        // refresh indicator.
        binding?.refreshLayout?.setOnRefreshListener { _ ->
            storePropsViewModel.setCategory(null)
        }

        storePropsViewModel.setCategory(null)

        storePropsViewModel.propList.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            // Copies into a new list, with null becoming empty, so the adapter never holds the
            // LiveData's own list; the whole grid is redrawn.
            adapter.apply { items = ArrayList(it.orEmpty()); notifyDataSetChanged() }
        }

        // Error codes come from the shared model, for example after a buyProp started from
        // showConfirmDialog.
        propsViewModel.errorCode.observe(viewLifecycleOwner) {
            handleErrorCode(this, it)
        }

        DiaRepository.balance.observe(viewLifecycleOwner) {
            // Uses the currency of the item selected for this page; with no selection, or a null
            // currencyType, it falls back to 1 and shows coins.
            updateBalance(it, propsViewModel.getPropItem(getPropsType())?.currencyType ?: 1)
        }
    }

    /**
     * Guards every buy or send button: with no selection for this page's type, it shows the
     * prop_got_deleted toast and blocks the dialog.
     */
    private fun checkPropValid(): Boolean {
        val sysPropItem = propsViewModel.getPropItem(getPropsType())
        if (sysPropItem == null) {
            AppUtils.postShortToastRes(R.string.prop_got_deleted)
            return false
        }
        return true
    }

    fun showPropsInfo(sysPropItem: SysPropItem) {
        val propsType = getPropsType()
        // Only the listed types have a slot in the shared model; any other type, such as -1,
        // records no item, but the package and bar below are still updated.
        when (propsType) {
            1 ->
                propsViewModel.mutableType1Item.postValue(sysPropItem)
            2 ->
                propsViewModel.mutableType2Item.postValue(sysPropItem)
            4 ->
                propsViewModel.mutableType4Item.postValue(sysPropItem)
            5 ->
                propsViewModel.mutableType5Item.postValue(sysPropItem)
            8 ->
                propsViewModel.mutableType8Item.postValue(sysPropItem)
            9 ->
                propsViewModel.mutableType9Item.postValue(sysPropItem)
            11 ->
                propsViewModel.mutableType11Item.postValue(sysPropItem)
            12 ->
                propsViewModel.mutableType12Item.postValue(sysPropItem)
            1000001 ->
                propsViewModel.mutableType1000001Item.postValue(sysPropItem)
            1000002 ->
                propsViewModel.mutableType1000002Item.postValue(sysPropItem)
        }
        // The first price becomes the default package; an item without prices leaves the
        // previously chosen package in place.
        sysPropItem.propPrices?.firstOrNull()?.let {
            propsViewModel.putPropPackage(propsType, it)
        }
        binding?.emptyBinding?.tag?.apply {
            // The tag view must be a PropPackageBarView, otherwise the cast throws.
            val barView = this as PropPackageBarView
            barView.setPropPackages(sysPropItem.currencyType ?: 1, sysPropItem.propPrices ?: emptyList())
            // The listener is replaced on each call, and the type is read again at the moment of
            // the click.
            barView.setOnPackageItemChooseListener {
                propsViewModel.putPropPackage(getPropsType(), it)
            }
        }
        // Skipped when the item has no currencyType, so the balance line keeps its previous
        // currency.
        sysPropItem.currencyType?.let {
            updateBalance(DiaRepository.balance.value, it)
        }
    }

    /**
     * Renders the balance line. balanceType 0 shows the diamond icon and diamonds count; any other
     * value shows coins. A null entry is shown as zeros.
     */
    fun updateBalance(dia: DiaEntry?, balanceType: Int) {
        val diaBalance = dia ?: DiaEntry(0, 0, 0.0)
        binding?.emptyBinding?.playerView?.visibility = View.VISIBLE
        binding?.emptyBinding?.activeDownload?.let {
            if (balanceType == 0) {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_diamond, 0, 0, 0)
                it.text = diaBalance.diamonds.toString()
            } else {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_4, 0, 0, 0)
                it.text = diaBalance.coins.toString()
            }
        }
        // The action label is rebuilt and its click listener replaced on each call, so it always
        // matches the latest balanceType, e.g. 1 gives prim_get_coin and onGetCoin.
        binding?.emptyBinding?.normalPlayer?.let {
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(it.resources, R.drawable.ic_arrow_right_filled, null)?.apply {
                    setTint(Color.parseColor("#48C2BA"))
                },
                null
            )
            it.compoundDrawablePadding = AppUtils.dpToPxRounded(3f)
            if (balanceType == 0) {
                it.setText(R.string.prim_recharge_dia)
                ViewUtils.setOnSafeClickListener(it) { clickedView ->
                    clickedView.context.onRechargeDiamond()
                }
            } else {
                it.setText(R.string.prim_get_coin)
                ViewUtils.setOnSafeClickListener(it) { _ ->
                    it.context.onGetCoin()
                }
            }
        }
    }

    fun showResultDialog(showType: Int) {
        // Nothing is shown once the fragment is detached.
        val context = context ?: return
        if (showType == 0) {
            DialogHelper.showTitledDialog(
                context,
                context.getString(R.string.prim_success),
                context.getString(R.string.prim_yeah_prop_has_been_added_to_your_bag)
            ) {
                context.onRechargeDiamond()
            }
        } else {
            DialogHelper.showTitledDialog(
                context,
                context.getString(R.string.prim_failed),
                context.getString(R.string.prim_something_went_wrong)
            ) {
                context.onGetCoin()
            }
        }
    }

    /**
     * requireContext throws when the fragment is detached. The confirm action buys for this page's
     * type in the given currency, and the result reaches handleErrorCode through the errorCode
     * observer.
     */
    fun showConfirmDialog(currencyType: Int) {
        val context = requireContext()
        val messageTip = context.resources.getString(R.string.prim_buy_confirm_tip)
        DialogHelper.showMessageDialog(
            context,
            messageTip,
            {
                propsViewModel.buyProp(getPropsType(), currencyType)
            },
            true,
            null
        )
    }

    // Maps a server error code to the matching result dialog.
    fun handleErrorCode(storePropsFragment: StorePropsFragment, code: Int?) {
        // 50052 opens the success dialog, 50053 and 50182 open the failure dialog; null and every
        // other code show nothing.
        if (code == 50052) {
            storePropsFragment.showResultDialog(0)
        } else if (code == 50053 || code == 50182) {
            storePropsFragment.showResultDialog(1)
        }
    }

    /** The store's shared view-model. */
    fun getPropViewModel(): StoreViewModel = propsViewModel

    /** The id of the item of this page's type selected in the shared view-model, if any. */
    fun getSelectedPropId(): Long? = propsViewModel.getPropItem(getPropsType())?.id
}
