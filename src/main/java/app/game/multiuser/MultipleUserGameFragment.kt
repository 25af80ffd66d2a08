/*
 * Dialog for picking a currency and fee price and starting a multi-user game. baseViewModel must
 * be assigned before the view is created, and the game type comes from the "game_type" argument;
 * missing either dismisses the dialog. Fees from GameCurrencyViewModel drive the currency rows,
 * icons and price label, while row taps, the fee dialog and the start button write currencyType
 * and selectedPrice back into that view model. Currency 99 hides the fee selector.
 */
package app.game.multiuser

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.chatroom.calculator.TaggedCallback
import app.game.select.ChatRoomListener as GameSelectViewModel
import app.ui.base.BaseDialogFragment
import app.ui.binding.PopupAnchorBinding
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import com.telvilia.chatroom.repository.game.proto.FeePrice
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.qmuiteam.qmui.widget.popup.QMUIPopup

class MultipleUserGameFragment :
    BaseDialogFragment<PopupAnchorBinding>() {
    lateinit var baseViewModel: MultipleUserGameViewModel
    var gameType: Int = 0
    var feePopup: QMUIPopup? = null
    /**
     * Forwarded unchanged to createGame as its third flag; nothing in this class sets it.
     */
    var useSecondaryMode: Boolean = false

    /**
     * Scoped to this fragment, so currencyType, selectedPrice and priceMap outlive the view;
     * dataViewModel is shared with the activity.
     */
    private val gameViewModel by viewModels<GameCurrencyViewModel>()

    private val dataViewModel by activityViewModels<GameSelectViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PopupAnchorBinding {
        return PopupAnchorBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (!::baseViewModel.isInitialized) {
            dismissDialog()
            return
        }

        // A missing arguments bundle or key both yield 0, which the next check treats as no game.
        gameType = arguments?.getInt("game_type") ?: 0
        if (gameType == 0) {
            AppUtils.postShortToastRes(R.string.chat_room_game_not_found)
            dismissDialog()
            return
        }
        // A selection the view model already holds is shown at once, before the fees observer
        // fires.
        gameViewModel.selectedPrice?.let {
            showFeePrice(it)
            updateFeeIcons(gameViewModel.currencyType)
        }
        // Rows are only ever made visible, never hidden; a currency type other than 0, 1 or 99
        // gets no row.
        gameViewModel.fees.observe(viewLifecycleOwner) { fees ->
            binding?.let { binding ->
                fees.forEach { fee ->
                    when (fee.currencyType) {
                        0 -> binding.layoutCurrency0.visibility = View.VISIBLE
                        1 -> binding.layoutCurrency1.visibility = View.VISIBLE
                        99 -> binding.layoutCurrency99.visibility = View.VISIBLE
                    }
                }
            }
            gameViewModel.selectedPrice?.let {
                showFeePrice(it)
            }
            updateFeeIcons(gameViewModel.currencyType)
        }
        binding?.run {
            tvStart.setOnSafeClickListener {
                binding?.let {
                    val feePrice = gameViewModel.selectedPrice
                    // Currency 99 may start without a selected price and then sends priceEnum 0;
                    // any other currency without a price only shows a toast.
                    if (gameViewModel.currencyType == 99 || feePrice != null) {
                        showLoading(false, null, null)
                        gameViewModel.createGame(
                            feePrice?.priceEnum ?: 0,
                            it.checkBox.isChecked,
                            useSecondaryMode,
                            TaggedCallback(15, this@MultipleUserGameFragment)
                        )
                    } else {
                        AppUtils.postShortToastRes(R.string.room_pk_bottombar_send_gift_failed)
                    }
                }
            }
            containerFee.setOnSafeClickListener {
                it.handleFeePriceSelected()
            }
            layoutCurrency1.setOnClickListener { onCurrencyTypeSelected(1) }
            layoutCurrency0.setOnClickListener { onCurrencyTypeSelected(0) }
            layoutCurrency99.setOnClickListener { onCurrencyTypeSelected(99) }

            // A null list or no definition matching gameType skips the logo.
            val gameDefinition = dataViewModel.multiGamesLive.value?.firstOrNull {
                it.type == gameType
            }
            if (gameDefinition != null) {
                logoImage.setImageURI(gameDefinition.logoUrl)
            }
        }
        // Runs only after both guards passed and the observer and listeners are attached.
        gameViewModel.setGameType(gameType, baseViewModel)
    }

    /**
     * Opens MultipleUserFeePriceFragment seeded with the current fees and price; its callbacks
     * write the chosen currency or price back and refresh the label. Nothing opens while no price
     * is selected, because the elvis return leaves the run block.
     */
    private fun View.handleFeePriceSelected() {
        baseViewModel.run {
            val dialogFragment = MultipleUserFeePriceFragment()
            dialogFragment.selectedPrice = gameViewModel.selectedPrice?:return@run
            dialogFragment.updateFeePricesData(
                baseViewModel = baseViewModel,
                gameCurrencyFees = gameViewModel.fees.value,
                feePrice = gameViewModel.selectedPrice
            )
            dialogFragment.onCurrencyTypeSelected = {
                gameViewModel.run {
                    currencyType = it
                    // Unlike onCurrencyTypeSelected, a currency with no priceMap entry keeps the
                    // previous selectedPrice.
                    priceMap[it]?.let { feePrice ->
                        selectedPrice = feePrice
                        showFeePrice(feePrice)
                    }
                    updateFeeIcons(currencyType)
                }
            }
            dialogFragment.onPriceSelected = {
                gameViewModel.run {
                    selectedPrice = it
                    showFeePrice(it)
                }
            }
            dialogFragment.show(childFragmentManager, "MultipleUserFeePriceFragment")
        }
    }

    /**
     * Sets selectedPrice to the map entry, which may be null; e.g. picking 1 with nothing stored
     * for 1 clears the selection, so start then only toasts.
     */
    fun onCurrencyTypeSelected(it: Int) {
        gameViewModel.run {
            currencyType = it
            selectedPrice = priceMap[currencyType]
            selectedPrice?.let { feePrice ->
                showFeePrice(feePrice)
            }
            updateFeeIcons(currencyType)
        }
    }

    /**
     * Shows exactly one selection icon for 0, 1 or 99 and hides the fee container for 99; any
     * other value changes nothing.
     */
    fun updateFeeIcons(currencyType: Int) {
        binding?.run {
            when (currencyType) {
                0 -> {
                    iconCurrency0.isVisible = true
                    iconCurrency1.isVisible = false
                    iconCurrency99.isVisible = false
                    setStartButtonVisible(true)
                }
                1 -> {
                    iconCurrency0.isVisible = false
                    iconCurrency1.isVisible = true
                    iconCurrency99.isVisible = false
                    setStartButtonVisible(true)
                }
                99 -> {
                    iconCurrency0.isVisible = false
                    iconCurrency1.isVisible = false
                    iconCurrency99.isVisible = true
                    setStartButtonVisible(false)
                }
            }
        }
    }

    private fun setStartButtonVisible(isVisible: Boolean) {
        binding?.run {
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            containerFee.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Also stores feePrice as gameViewModel.selectedPrice, so each call syncs the selection. Only
     * currencies 0 and 1 set an end drawable; otherwise the previous drawable stays.
     */
    fun showFeePrice(feePrice: FeePrice) {
        binding?.run {
            tvPrice?.let {
                gameViewModel.selectedPrice = feePrice
                it.text = feePrice.price.toString()
                when (gameViewModel.currencyType) {
                    0-> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                        0,
                        R.drawable.icon_gold,
                            0
                    )
                    1 -> it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_crystal,
                        0
                    )
                }
            }
        }
    }
}
