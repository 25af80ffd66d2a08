/*
 * Routes one callback value to a country-screen action chosen by the kind fixed at construction: 0
 * cancels the pending country-change request, 1 runs a once-per-second countdown to the request's
 * expiry, 2 and 3 fill the main country list, and any other kind fills the hot list. Each branch
 * casts the value to the type it expects, so a handler must only receive the value its kind is
 * built for. The handler reaches into the shared fragment for its view model, adapters, binding
 * and the pendingDialog job.
 */
package app.alphabet

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvilia.appbase.repository.country.model.CountryDto
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.country.model.GetApplyUpdateCountryInfoResult
import app.country2.CountryRepository
import app.country2.CountryIconRes
import app.log.LogUtil
import analytics.Analytics
import app.binding2.CountrySelectBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance serves one kind for its whole life; several instances with different kinds can
 * share the same fragment.
 */
class CountrySelectHandler(
    private val fragment: CountrySelectFragment, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.viewModel.applyUpdateCountry(isCancel = true)
                Analytics.logEvent("country_modify_apply_cancel")
            }

            1 -> {
                val info = value as GetApplyUpdateCountryInfoResult
                with(fragment) {
                    // Cancels the countdown from any earlier result before anything else, so two
                    // loops never write to the countdown view at once.
                    pendingDialog?.cancel(null)
                    // A blank country name or an expiry of zero or less hides the countdown and
                    // starts no loop.
                    if (info.countryName.isNullOrBlank() || info.expireAt <= 0) {
                        (binding as CountrySelectBinding?)?.llCountdown?.visibility = View.GONE
                        return@with
                    }
                    // expireAt is compared with epoch milliseconds; for example, 5,500 ms left
                    // gives updates at 5500, 4500, 3500, 2500, 1500 and 500, and then -500 ends
                    // the loop. If the expiry has already passed, nothing is launched and the view
                    // keeps its current visibility.
                    var remaining = info.expireAt - System.currentTimeMillis()
                    if (remaining > 0) {
                        (binding as CountrySelectBinding?)?.llCountdown?.visibility = View.VISIBLE
                        pendingDialog =
                            lifecycleScope.launch {
                                while (remaining > 0) {
                                    updateApplyCountdown(info, remaining)
                                    delay(1000L)
                                    // Counts down exactly one second per tick instead of reading
                                    // the clock again.
                                    remaining -= 1000L
                                }
                            }
                    }
                }
            }

            2 -> {
                val recommend = value as List<CountryInfo>
                with(fragment) {
                    adapter?.setCountries(filterVisible(recommend))
                }
            }

            3 -> {
                val list = value as List<CountryDto>?
                if (!list.isNullOrEmpty()) {
                    val converted =
                        list.map { dto -> dto.convertToCountryInfo((CountryRepository.getCountryIcon(fragment.requireContext(), dto.code, true) as CountryIconRes).res) }
                    LogUtil.debug("CountrySelectFragment", "convert list: $converted")
                    fragment.adapter?.setCountries(fragment.filterVisible(converted))
                }
            }

            else -> {
                val hotList = value as List<CountryInfo>?
                if (!hotList.isNullOrEmpty()) {
                    // Replaces the data wholesale, so notifyDataSetChanged rebinds every row.
                    fragment.hotAdapter.data = hotList
                    fragment.hotAdapter.notifyDataSetChanged()
                    (fragment.binding as CountrySelectBinding?)?.hotLayout?.visibility = View.VISIBLE
                    (fragment.binding as CountrySelectBinding?)?.hotTitle?.visibility = View.VISIBLE
                    (fragment.binding as CountrySelectBinding?)?.rvHot?.visibility = View.VISIBLE
                }
            }
        }
    }
}
