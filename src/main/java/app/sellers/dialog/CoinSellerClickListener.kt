/*
 * Handles taps in the seller dialog by type. Type 0 reloads the seller list from the user
 * repository inside the fragment's lifecycle scope, type 1 closes the dialog, and any other type
 * opens the customer-service web page and then closes the dialog. A successful reload stores the
 * more-than-three flag on the fragment, toggles the hint and copies the new sellers into
 * fragment.sellers before handing them to the adapter.
 */
package app.sellers.dialog

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.widget.widget.dialog.WebDialogBuilder
import app.config.UrlConfig
import kotlinx.coroutines.launch
import component.AppComponentProvider

// type 0: reload the sellers, 1: close, otherwise: open customer service
internal class CoinSellerClickListener(
    private val fragment: SellerLimitDialog,
    private val type: Int,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                // The loading shown here is undone by hideLoading on both the success and the
                // failure branch.
                fragment.showLoading(false, null, null)
                // lifecycleScope cancels the request when the fragment's lifecycle is destroyed,
                // so no result reaches a destroyed dialog.
                fragment.lifecycleScope.launch {
                    val repository = AppComponentProvider.userRepository()
                    when (val result =
                        repository.listUndertakeCoinSellers()) {
                        is ApiSuccess -> {
                            fragment.hideLoading()
                            val hasMoreThanThreeAgents =
                                result.data.hasMoreThanThreeUndertakeCoinAgents
                            fragment.hasMoreThanThreeAgents = hasMoreThanThreeAgents
                            // The flag is stored even when the binding is already gone; only the
                            // hint update is skipped.
                            fragment.binding?.hasMoreTips?.isVisible = hasMoreThanThreeAgents

                            val list = result.data.coinAgentInfos.orEmpty()
                            // An empty result keeps the sellers already shown instead of clearing
                            // the rows.
                            if (list.isNotEmpty()) {
                                fragment.sellers.apply {
                                    clear()
                                    addAll(list)
                                }
                                // setItems copies fragment.sellers, so the adapter's list and the
                                // fragment's list stay separate objects.
                                fragment.adapter.setItems(fragment.sellers)
                            }
                        }

                        else -> {
                            fragment.hideLoading()
                            LogUtil.logError(
                                    "RechargeLimitCoinSellerDialog",
                                    "refresh getUndertakeStableCoinAgentList failed: $result")
                        }
                    }
                }
            }

            1 -> {
                fragment.dismiss()
            }

            else -> {
                val builder = WebDialogBuilder()
                builder.heightRatio = 0.7f
                // The web dialog is shown before this dialog is dismissed.
                builder.build(UrlConfig.cCSContactUrl).show(fragment)
                fragment.dismiss()
            }
        }
    }
}
