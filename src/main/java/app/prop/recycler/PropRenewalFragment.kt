/*
 * Shows the user's props of one type, taken from the propsType argument, in a two-column grid and
 * lets the user pick one and renew it. The fragment-scoped list view model feeds the grid, while
 * the activity-shared store view model holds the picked prop, its price packages and its currency
 * for each prop type, so the grid, the package picker and the price panel all read the same entry.
 * Balance updates and package choices both lead to showRenewPrice, which redraws the balance and
 * rewires the action button. Results from the wallet screen and from partner selection come back
 * through resultLauncher, and the confirmation dialogs pass setResultCallback as their callback.
 */
package app.prop.recycler

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.PropRenewalBinding
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import prop.store.PropStoreViewModel as StorePropsViewModel
import app.ui.base.BaseFragmentV1
import app.ui2.DialogHelper as MessageDialog
import app.util2.dp
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.view.gone
import app.view.visible
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.vgo.R
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import ui.showDialog
import app.prop.recycler.PropViewModel as StoreMyPropsViewModel
import com.telvilia.vgo.module.wallet.WalletActivity as StorePaidActivity

class PropRenewalFragment : BaseFragmentV1<PropRenewalBinding>() {
    /**
     * Built through a factory so the list view model receives propsType; it is scoped to this
     * fragment, unlike propsViewModel, which is shared with the host activity and keyed by
     * propsType.
     */
    val storeViewModel: StoreMyPropsViewModel by viewModels { StoreMyPropsViewModelFactory(propsType) }
    val propsViewModel: StorePropsViewModel by activityViewModels()
    private lateinit var adapter: PropAdapter
    /**
     * Lives on the fragment, not the view, so after the view is recreated the first list emission
     * no longer preselects anything.
     */
    private var initialized = false

    /**
     * Falls back to -1 when there are no arguments or the key is absent, and every view model
     * lookup then uses -1 as its key.
     */
    val propsType: Int
        get() = arguments?.getInt("propsType", -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate because it needs propsType from the arguments; selectProp in the
        // companion throws UninitializedPropertyAccessException if called before this runs.
        adapter = PropAdapter(propsType)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PropRenewalBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.let {
                it.adapter = adapter
                it.layoutManager = GridLayoutManager(it.context, 2)
                it.addItemDecoration(GridSpacingDecoration(2, 30, 50, true, null))
            }
        }
        // A row's use, send and switch actions (PropClickListener) go to the prop list's own handler.
        adapter.listener = login2.CaptchaResultCallback(19, this)
        binding?.playerBinding?.evaPlayer?.gone()
        binding?.playerBinding?.currentUrl?.setOnSafeClickListener {
            // Yields null when the store holds no entries at all or none for this propsType, and
            // in that case only the toast is shown.
            val item = propsViewModel.items.value.takeIf { !it.isNullOrEmpty() }?.get(propsType)
            if (null == item) {
                AppUtils.postShortToast(" Please select the Renewal prop.")
                return@setOnSafeClickListener
            }
            val context = requireContext()
            // The trailing Unit gives the lambda a Unit result, so the confirm action opens the
            // type-1 dialog and returns nothing.
            val listener =
                { showConfirmDialog(1)
                    Unit
                }
            MessageDialog
                .showMessageDialog(
                    context,
                    context.resources.getString(R.string._renewalConfirm),
                    listener,
                    true,
                    null,
                )
        }
        // Pull-to-refresh does not reload here directly; it only installs the success callback
        // through setResultCallback.
        binding?.refreshLayout?.v0 = OnRefreshListener { setResultCallback() }
        // Clears the result callback when the view is created, so no success dialog appears until
        // a refresh or a dialog callback installs it again.
        storeViewModel.setSimpleResultCallback(null)
        storeViewModel.storeItems.observe(
            viewLifecycleOwner,
            { props ->
                if (!props.isNullOrEmpty()) {
                    binding?.emptyView?.gone()
                } else {
                    binding?.emptyView?.visible()
                }
                adapter.submitList(props)
                // Preselection runs once. For statuses [1, 2, 2] the second prop is chosen; with
                // no status 2 the first prop is chosen; with an empty list nothing is chosen.
                if (!initialized) {
                    initialized = true
                    // Preselect the prop with status 2, else the first one
                    props!!.firstOrNull { it.status == 2.toByte() }
                        ?.let {
                            propsViewModel.setItem(propsType, it)
                            adapter.selectedId = it.id
                        }
                        ?: props.firstOrNull()?.let {
                            propsViewModel.setItem(propsType, it)
                            adapter.selectedId = it.id
                        }
                }
            },
        )
        DiaRepository.balance.observe(
            viewLifecycleOwner,
            { entry ->
                propsViewModel.getCurrencyTypeAt(propsType)?.let {
                    showRenewPrice(entry, it)
                }
            },
        )
        propsViewModel.items.observe(
            viewLifecycleOwner,
            { props ->
                val prop = props[propsType]
                binding?.playerBinding?.let { player ->
                    val visibility = if (prop == null) View.GONE else View.VISIBLE
                    player.root.visibility = visibility
                    player.evaPlayer.gone()
                    player.currentUrl.setPadding(46.dp, 7.dp, 46.dp, 7.dp)
                    player.currentUrl.setBackgroundResource(R.drawable.bg_center_prop_store)
                    val packages = prop?.renewPropPrices.orEmpty()

                    // A missing currency type falls back to 1 for the package list.
                    val currencyType = propsViewModel.getCurrencyTypeAt(propsType) ?: 1
                    player.tag?.setPropPackages(currencyType, packages)
                    // Choosing a package stores it in the shared view model, which in turn
                    // triggers the pricePackages observer below.
                    player.tag?.setOnPackageItemChooseListener {
                        propsViewModel.setPricePackage(propsType, it)
                    }
                }
            },
        )
        propsViewModel.pricePackages.observe(
            viewLifecycleOwner,
            { packages ->
                packages[propsType]?.let {
                    val currencyType = propsViewModel.getCurrencyTypeAt(propsType)
                    showRenewPrice(DiaRepository.balance.value, currencyType)
                    binding?.playerBinding?.tag?.setCurChooseItem(it)
                }
            },
        )
    }

    val resultLauncher =
        registerForActivityResult(StartActivityForResultContract()) {
            // Only a result code of exactly 3 opens the type-0 dialog; the partner check below
            // runs for every result code.
            if (it.resultCode == 3) {
                showConfirmDialog(0)
            }
            // A partner picked for a couple card (CpSelectActivity): the card is used on that partner.
            it.data?.getParcelableExtra<contact.ContactInfo>("selected_contact")?.let { partner ->
                val card = it.data!!.getParcelableExtra<app.contactselect.ContactSelectAction>("contact_select_action")!!.userProp!!
                // The loading state is shown before useProp, and the callback passed with it
                // receives the outcome.
                showLoading(false, null, null)
                storeViewModel.useProp(card, props.PropsCallback(23, this), partner)
            }
        }

    // Drops the chosen renewal prop when a different prop is picked
    fun clearRenewalItemIfChanged(item: UserPropItem) {
        val current = propsViewModel.items.value?.get(propsType)
        if (item != current) {
            propsViewModel.setRenewalItem(propsType, null)
        }
    }

    private fun showRenewPrice(
        dia: DiaEntry?,
        currencyType: Int?,
    ) {
        val mBinding = binding ?: return
        val player = mBinding.playerBinding
        // A null currency type hides the whole price area and leaves the action button as it was.
        if (currencyType == null) {
            player.priceLayout.gone()
            return
        }
        // A missing balance is shown as zero instead of hiding the panel.
        val entity = dia ?: DiaEntry(0L, 0L, 0.0)
        player.priceLayout.visible()
        val tagView = player.balanceText
        // Type 0 shows the coin balance with the gold-coin icon; any other type shows the diamond
        // balance.
        if (currencyType == 0) {
            tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_audio_gold_coin_small, 0, 0, 0)
            tagView.text = entity.coins.toString()
        } else {
            tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_audio_dia, 0, 0, 0)
            tagView.text = entity.diamonds.toString()
        }

        val giftEntity = player.actionButton
        // The tinted icon is rebuilt on each call; getDrawable may return null, and the button
        // then shows no end icon.
        val drawable =
            ResourcesCompat.getDrawable(giftEntity.resources, R.drawable.ic_diamond, null)
                ?.apply {
                    this.setTint(Color.parseColor("#48C2BA"))
                }
        giftEntity.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        giftEntity.compoundDrawablePadding = 3.dp
        // For type 0 the button opens the type-0 dialog; otherwise it opens the wallet screen
        // through resultLauncher, so its result returns to the handler above.
        if (currencyType == 0) {
            giftEntity.setText(R.string.sendGems)
            giftEntity.setOnSafeClickListener {
                showConfirmDialog(0)
            }
        } else {
            giftEntity.setText(R.string.recharge)
            giftEntity.setOnSafeClickListener {
                resultLauncher.launch(Intent(requireContext(), StorePaidActivity::class.java))
            }
        }
    }

    /**
     * Reloads the props after a renewal answer, the same way pull-to-refresh does.
     */
    fun reloadProps() {
        setResultCallback()
    }

    fun setResultCallback() {
        // When the view model reports success, the type-2 dialog appears; failure shows nothing
        // here.
        storeViewModel.setSimpleResultCallback { isSuccess ->
            if (isSuccess) {

                showConfirmDialog(2)
            }
        }
    }

    private fun showConfirmDialog(operationType: Int) {
        // Does nothing once the fragment is detached and has no context.
        val context = context ?: return
        // Type 0 uses the tips-description text; every other type, including 1 and 2, uses the
        // success text with the same title.
        if (operationType == 0) {
            val hintTitle = context.getString(R.string._purchsenewalSent)
            val hint = context.getString(R.string._renewalTipsDes)
            // The lambda passed here calls setResultCallback again, so a later success can show a
            // dialog.
            context.showDialog(
                hintTitle,
                hint,
                { setResultCallback() },
            )
            return
        }
        val hintTitle = context.getString(R.string._purchsenewalSent)
        val hint = context.getString(R.string._renewalTipsSuccess)
        context.showDialog(
            hintTitle,
            hint,
            {
                setResultCallback()
            },
        )
    }

    companion object {
        /**
         * Opens the renewal dialog for a refused renewal answer (type as showConfirmDialog takes it).
         */
        @JvmStatic
        fun showRenewFailure(fragment: PropRenewalFragment, operationType: Int) {
            // Passes through whatever type it is given, so 0 gives the description text and any
            // other value gives the success text.
            fragment.showConfirmDialog(operationType)
        }

        /** Marks [item] as the picked prop of [fragment]'s list. */
        @JvmStatic
        fun selectProp(fragment: PropRenewalFragment, item: UserPropItem) {
            fragment.adapter.selectProp(item)
        }
    }
}
