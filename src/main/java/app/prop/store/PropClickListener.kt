/*
 * Handles clicks on both buttons of the purchase sheet, and `kind` chooses the button. Kind 0
 * closes the sheet. Any other kind checks the diamond balance against the selected package and
 * opens either an insufficient-gems dialog or a confirmation dialog. The confirmation dialog's
 * action is an ActionDispatcher built with kind 5 and the chosen package.
 */
package app.prop.store

import com.telvilia.vgo.R
import android.content.Context
import android.view.View
import app.dispatch.ActionDispatcher
import app.dispatch.ContextActionLambda
import app.ui2.DialogHelper
import app.util2.AppUtils
import app.wallet2.DiaRepository
import app.wallet2.DiaEntry as Diamond
import com.telvilia.appbase.repository.prop.proto.PropPricePackage

class PropClickListener(
    val fragment: PropPurchaseFragment,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.closePage()
            }
            else -> {
                val diamond: Diamond? = DiaRepository.balance.value
                // A missing balance counts as zero, so any package with a positive price shows the
                // insufficient dialog.
                val amount: Long = diamond?.amount ?: 0L
                val items: List<PropPricePackage> = fragment.adapter.items
                val index: Int = fragment.adapter.selectedIndex
                // An index outside the list, such as -1, gives null, and that case shows the
                // failure toast.
                val selected: PropPricePackage? = items.getOrNull(index)
                if (selected == null) {
                    AppUtils.postShortToastRes(R.string.common_operation_failed)
                } else if (amount < selected.price) {
                    val ctx: Context? = fragment.context
                    if (ctx != null) {
                        val insufficientMsg: String = fragment.getString(R.string.pub_gems_not_enough)
                        DialogHelper.showMessageDialog(
                            ctx,
                            insufficientMsg,
                            ContextActionLambda(ctx, 1),
                            true,
                            null
                        )
                    }
                } else {
                    val daysText: String = view.context.getString(R.string.common_time_d)
                    val obj: Array<Any?> = arrayOf(selected.price, selected.day)
                    // Price and day count fill the format string in that order.
                    val formattedMsg: String = String.format(daysText, *obj)

                    val context2: Context = fragment.requireContext()
                    DialogHelper.showMessageDialog(
                        context2,
                        formattedMsg,
                        ActionDispatcher(fragment, 5, selected),
                        true,
                        null
                    )
                }
            }
        }
    }
}
