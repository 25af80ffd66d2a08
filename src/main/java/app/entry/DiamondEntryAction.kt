/*
 * Serves as one callback for the fragment, with kind choosing the behaviour: 0 shows a diamond
 * count from a DiaEntry, 1 opens DiamondExchangeActivity from a click, and any other kind takes a
 * Boolean that unlocks or locks the exchange button.
 */
package app.entry

import android.content.Intent
import android.view.View
import analytics.Analytics
import app.binding2.EntryBinding
import app.wallet2.DiaEntry
import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity

internal class DiamondEntryAction(
    private val fragment: DiaEntryFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null entry is ignored, so the displayed count keeps its last value.
                val result = p1 as DiaEntry?
                    if (result != null) {
                        val binding = fragment.binding as EntryBinding?
                        binding?.tvCount?.text = result.diamonds.toString()
                    }
                }

            1 -> {
                p1 as View
                val context = fragment.requireContext()
                context.startActivity(Intent(context, DiamondExchangeActivity::class.java))
                Analytics.logEvent("dia_exchange_entry")
            }

            else -> {
                val result = p1 as Boolean
                // True hides the lock tips and enables the button, false shows the tips and
                // disables it, and a null binding makes either branch a no-op.
                if (result) {
                    val binding = fragment.binding
                    binding?.viewLockTips?.visibility = View.GONE
                    binding?.btnExchange?.isEnabled = true
                } else {
                    val binding = fragment.binding
                    binding?.viewLockTips?.visibility = View.VISIBLE
                    binding?.btnExchange?.isEnabled = false
                }
            }
        }
        return Unit
    }
}
