package app.game.multiuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding2.MultipleUserFeePriceBinding
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.game.proto.FeePrice
import com.telvilia.chatroom.repository.game.proto.GameCurrencyFee
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.vgo.R

/**
 * Picker of a multi-user game's fee: one row of currencies, below it the prices of the chosen
 * currency. Choosing a currency reports it through [onCurrencyTypeSelected]; choosing a price
 * reports it through [onPriceSelected] and closes the picker.
 */
class MultipleUserFeePriceFragment : BaseDialogFragment<MultipleUserFeePriceBinding>() {

    /** The price selected when the picker opens. */
    var selectedPrice: FeePrice? = null

    var onCurrencyTypeSelected: ((Int) -> Unit)? = null

    var onPriceSelected: ((FeePrice) -> Unit)? = null

    private var baseViewModel: MultipleUserGameViewModel? = null

    private var gameCurrencyFees: List<GameCurrencyFee> = emptyList()

    /** The currency whose prices are listed. */
    private var currencyType: Int? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MultipleUserFeePriceBinding {
        return MultipleUserFeePriceBinding.inflate(inflater, container, false)
    }

    /** Sets the fees to offer; the currency listed first is the one [feePrice] belongs to. */
    fun updateFeePricesData(
        baseViewModel: MultipleUserGameViewModel,
        gameCurrencyFees: List<GameCurrencyFee>?,
        feePrice: FeePrice?,
    ) {
        this.baseViewModel = baseViewModel
        this.gameCurrencyFees = gameCurrencyFees ?: emptyList()
        currencyType = this.gameCurrencyFees.firstOrNull { fee -> fee.feePrices?.contains(feePrice) == true }?.currencyType
            ?: this.gameCurrencyFees.firstOrNull()?.currencyType
        if (binding != null) showFees()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFees()
    }

    private fun showFees() {
        val binding = binding ?: return
        val context = binding.root.context
        binding.llCurrencies.removeAllViews()
        gameCurrencyFees.forEach { fee ->
            val item = TextView(context)
            item.isSelected = fee.currencyType == currencyType
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(currencyIcon(fee.currencyType), 0, 0, 0)
            item.setOnSafeClickListener {
                currencyType = fee.currencyType
                onCurrencyTypeSelected?.invoke(fee.currencyType)
                showFees()
            }
            binding.llCurrencies.addView(item)
        }
        binding.llPrices.removeAllViews()
        gameCurrencyFees.firstOrNull { it.currencyType == currencyType }?.feePrices?.forEach { price ->
            val item = TextView(context)
            item.text = price.price.toString()
            item.isSelected = price == selectedPrice
            item.setOnSafeClickListener {
                selectedPrice = price
                onPriceSelected?.invoke(price)
                dismissDialog()
            }
            binding.llPrices.addView(item)
        }
    }

    /** The icon of a currency, as the create screen shows it; 0 (none) for other currencies. */
    private fun currencyIcon(currencyType: Int): Int = when (currencyType) {
        0 -> R.drawable.icon_gold
        1 -> R.drawable.icon_crystal
        else -> 0
    }
}
