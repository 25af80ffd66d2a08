/*
 * Runs a diamond exchange screen. It shows the balance from the view model and turns the amount
 * typed in into a displayed total using an exchange rate. Clicks, text changes and observers are
 * all routed to DiamondExchangeAction instances that are told apart by an integer. If the
 * repository already holds a rate, that rate is used. Otherwise the screen observes the repository
 * and starts a fetch in the app coroutine scope. While no rate is known, showTotalDiamonds asks
 * the repository to refresh instead.
 */
package com.telvilia.vgo.module.wallet.diamond

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.image.BaseActivity
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher
import app.entry.DiamondExchangeAction
import app.entry.ExchangeViewModel
import app.room.inactive.FunctionObserver
import search.MultiTextWatcher
import app.ui.binding.DiamondExchangeActivityBinding
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import app.wallet2.fetchExchangePercentage
import java.math.BigDecimal

class DiamondExchangeActivity : BaseActivity() {

    lateinit var binding: DiamondExchangeActivityBinding
    val viewModel by viewModels<ExchangeViewModel>()

    var exchangeRate: BigDecimal? = null
    var diamondBalance = 0.0
    var job: Job? = null
    var initialized = false

    override fun getTopInsetView(): View = binding.topBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DiamondExchangeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        binding.lockTips.setOnSafeClickListener(DiamondExchangeAction(this, 3))

        binding.etDiamonds.addTextChangedListener(MultiTextWatcher(19, this))

        binding.btnExchange.setOnSafeClickListener(DiamondExchangeAction(this, 4))

        // Fills the fields from a value the view model already holds, without waiting for the
        // observer below.
        viewModel.diaEntryLive.value?.let { showBalance(it) }

        viewModel.diaEntryLive.observe(this, FunctionObserver(29, DiamondExchangeAction(this, 0)))

        viewModel.enableLiveData.observe(this, FunctionObserver(29, DiamondExchangeAction(this, 1)))

        val cachedRate = DiaRepository.exchangeRateLive.value
        if (cachedRate != null) {
            exchangeRate = cachedRate
        }
        // Observing and fetching happen only when no cached rate exists, so a known rate never
        // triggers a second request.
        if (exchangeRate == null) {
            DiaRepository.exchangeRateLive.observe(this, FunctionObserver(29, DiamondExchangeAction(this, 2)))
            CoroutineLauncher.launch(AppCoroutineScope) { fetchExchangePercentage() }
        }
        viewModel.refresh()
    }

    fun showBalance(entry: DiaEntry) {
        binding.balanceText.text = entry.coins.toString()
        binding.exchangeRateText.text = entry.diamonds.toString()
        // The stored balance is kept for other code to read after each update.
        diamondBalance = entry.diamonds
    }

    companion object {

        const val INITIAL_COUNT = 0

        // Shows the diamonds for the entered amount, or refreshes the rate while it is not loaded.
        @JvmStatic
        fun showTotalDiamonds(activity: DiamondExchangeActivity, count: Long) {
            val rate = activity.exchangeRate
            if (rate != null) {
                // The product is computed as a double before it is wrapped. For example, a rate of
                // 0.5 and a count of 10 format the value 5.0.
                activity.binding.totalDiamondsText.text = AppUtils.formatSignedNumber(
                    BigDecimal(rate.toDouble() * count),
                    false
                )
                return
            }
            DiaRepository.refresh()
        }

    }

}
