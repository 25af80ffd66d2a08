/*
 * Shows a received gift's icon, name, price and currency icon in a transparent, slide-animated
 * dialog that closes on an outside touch. The caller must set giftSummary before the view is
 * created. onCreateView inflates the layout and wraps four required child views in a
 * MergedBinding, and onViewCreated fills those views from the summary. onDestroyView drops the
 * binding so the views are not held past the view lifecycle.
 */
package gift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import binding.MergedBinding
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import app.util2.AppUtils
import views.ViewLookup

class GiftInfoDialogFragment : DialogFragment() {

    var binding: MergedBinding? = null
    /**
     * A plain field, not an argument, so it is null after the fragment is recreated; a null value
     * makes onViewCreated show an error toast and dismiss.
     */
    var giftSummary: ReceivedGiftSummary? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs, so its window can be styled here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.DialogPopUpAnimationSlide)
        dialog?.setCanceledOnTouchOutside(true)
        val view = inflater.inflate(2131559367, container, false)
        // Holds the id being looked up, so a missing child makes the exception name that exact
        // view; each successful lookup moves it on to the next id.
        var missingId = 2131363021
        val currencyIcon = ViewLookup.findChildViewById(2131363021, view) as ImageView?
        if (currencyIcon != null) {
            missingId = 2131363068
            val giftIcon = ViewLookup.findChildViewById(2131363068, view) as VImageView?
            if (giftIcon != null) {
                missingId = 2131364699
                val giftName = ViewLookup.findChildViewById(2131364699, view) as TextView?
                if (giftName != null) {
                    missingId = 2131364972
                    val giftPrice = ViewLookup.findChildViewById(2131364972, view) as TextView?
                    if (giftPrice != null) {
                        val layout = view as ConstraintLayout
                        // onViewCreated reads the views back by slot: secondary as the currency
                        // icon, tertiary as the gift icon, quaternary as the name and quinary as
                        // the price.
                        this@GiftInfoDialogFragment.binding =
                            MergedBinding(layout, currencyIcon, giftIcon, giftName, giftPrice, 28)
                        return layout
                    }
                }
            }
        }
        // Reached only when a required child is absent; getResourceName turns the failed id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val receivedGiftSummary = giftSummary
        // Without a summary there is nothing to show, so the dialog closes before any binding
        // field is read.
        if (receivedGiftSummary == null) {
            AppUtils.postShortToastRes(R.string.common_error)
            dismiss()
            return
        }
        (binding?.tertiary as VImageView?)?.setImageURI(receivedGiftSummary.giftIconUrl)
        (binding?.quaternary as TextView?)?.text = receivedGiftSummary.giftName
        (binding?.secondary as ImageView?)?.setImageResource(if (receivedGiftSummary.giftCurrencyType == 1) R.drawable.app_icon_gold else R.drawable.app_icon_coin)
        (binding?.quinary as TextView?)?.text = receivedGiftSummary.giftPrice.toString()
    }
}
