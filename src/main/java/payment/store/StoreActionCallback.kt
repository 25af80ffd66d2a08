/*
 * Turns the sheet's button clicks and view model updates into view changes, dialogs and
 * navigation. Click types receive the clicked View as param, and observer types receive the
 * LiveData value. Each branch casts param to what it expects, so pairing a type with the wrong
 * source throws ClassCastException. Dialog branches hand their OK buttons to StoreDialogAction,
 * which uses its own type numbers.
 */
package payment.store

import android.view.View
import app.event.Event
import app.misc2.AppHub
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import com.telvilia.vgo.R

// Click handlers (0-4) and LiveData observers (5-8) of the sheet, picked by type.
class StoreActionCallback(
    val sheet: PayFromAccountBottomSheet,
    val type: Int,
) : ((Any?) -> Unit) {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                sheet.dismiss()
            }
            1 -> {
                sheet.dismiss()
            }
            2 -> {
                // The clicked View's context opens the wallet before the sheet closes.
                val context = (param as View).context
                AppHub.openWallet(0, context)
                sheet.dismiss()
            }
            3 -> {
                val context = (param as View).context
                AppHub.openWallet(0, context)
                sheet.dismiss()
            }
            4 -> {
                sheet.getPayViewModel().apply {
                    // Uses the view model's selected item and account info, and if either is
                    // missing nothing is posted. Example: a price of 100 with 150 coins posts
                    // Event(1), and with 80 coins posts Event(0); equal amounts count as enough.
                    val price = selectedItem.value?.price ?: return
                    val current = accountInfo.value?.coins ?: return
                    when {
                        current >= price -> checkCoinsEvent.postValue(Event(1))
                        else -> checkCoinsEvent.postValue(Event(0))
                    }
                }
                return
            }
            5 -> {
                (param as StoreUniqueIdItem).apply {
                    sheet.binding?.uniqueIdText?.text = uniqueId
                    // Fills store_item_price_format with the price as text and getExpireInDays().
                    sheet.binding?.priceText?.text = String.format(
                        sheet.resources.getString(R.string.store_item_price_format),
                        price.toString(),
                        getExpireInDays(),
                    )
                    sheet.binding?.iconView?.setImageURI(iconUrl)
                }
                return
            }
            6 -> {
                sheet.binding?.coinsText?.text = (param as GetUserAccountInfoResult).coins.toString()
                return
            }
            7 -> {
                param as Event<Int>
                // A null here, or a status other than 0 or 1, shows no dialog.
                val status = param.getContentIfNotHandled() ?: return

                when (status) {
                    0 -> {
                        sheet.context?.apply {
                            // OK runs StoreDialogAction type 1, which opens the wallet.
                            DialogHelper.showTitledDialog(
                                this,
                                sheet.getString(R.string.prop_no_item),
                                sheet.getString(R.string.prop_no_item_tips),
                                onOkClick = StoreDialogAction(
                                    sheet,
                                    1,
                                ),
                            )
                        }
                    }
                    1 -> {
                        sheet.context?.apply {
                            // OK runs StoreDialogAction type 0, which sends the purchase. The
                            // title uses the fragment's selectedItem price.
                            DialogHelper.showTitledDialog(
                                this,
                                String.format(
                                    sheet.getString(R.string.prop_confirm_buy),
                                    sheet.selectedItem?.price,
                                ),
                                sheet.getString(R.string.buy_buy),
                                onOkClick = StoreDialogAction(
                                    sheet,
                                    0,
                                ),
                            )
                        }
                    }
                }
                return
            }
            else -> {
                // Reached by type 8 and any unmatched type. onDismiss runs only for true, but the
                // sheet closes either way.
                param as Event<Boolean>
                val isSuccess = param.getContentIfNotHandled() ?: return
                if (isSuccess) sheet.onDismiss?.invoke()
                sheet.dismiss()
            }
        }
    }
}
