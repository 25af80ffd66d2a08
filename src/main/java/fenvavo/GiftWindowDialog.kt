/*
 * This dialog asks the user to confirm a gift, with a "don't remind" style checkbox. It opens at
 * 80% of the width, draws a dimmed background and ignores touches outside it. Both buttons record
 * a choice in confirmed and then dismiss it. Every dismissal passes the checkbox state and the
 * choice to onResult and logs analytics.
 */
package fenvavo

import analytics.Analytics
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.music.ClickDispatcher
import com.bumptech.glide.load.engine.i_2
import databinding.GiftWindowBinding
import app.ui.dispatch3.AnalyticsEvent
import app.view.setOnSafeClickListener

class GiftWindowDialog : BaseDialogFragment<GiftWindowBinding>() {
    /**
     * Stays null when the dialog is closed without either button. In onResult it then counts as
     * true and is logged as type "2".
     */
    var confirmed: Boolean? = null
    var onResult: ((Boolean, Boolean) -> Unit)? = null
    override fun getWidthRatio(): Float? = 0.8f
    /**
     * Defaults to true to match the checkbox, which onViewCreated starts checked.
     */
    var checkboxChecked: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The window background takes the dim color while the decor view is cleared, so the dim
        // color shows around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        dialog?.setCanceledOnTouchOutside(false)

        return super.onCreateView(inflater, group, bundle)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): GiftWindowBinding = GiftWindowBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding?.apply {
            // The area is selected and the box checked before the listener is attached, so this
            // setup fires no listener and leaves checkboxChecked at its default.
            toggleArea.isSelected = true
            checkBox.isChecked = true
            toggleArea.setOnClickListener(ClickDispatcher(16, this))
            checkBox.setOnCheckedChangeListener(
                CheckedChangeListener(
                    this@GiftWindowDialog,
                    this,
                    0
                )
            )

            tvCancel.setOnSafeClickListener(GiftWindowClickListener(this@GiftWindowDialog, 0))
            tvOk.setOnSafeClickListener(GiftWindowClickListener(this@GiftWindowDialog, 1))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including after a button click.
        onResult?.invoke(checkboxChecked, confirmed ?: true)
        if (confirmed == null) {
            Analytics.logEvent("r_gift_window_click", "type", "2")
        }
        // Logs the checkbox state on every close: "1" when checked and "2" when not.
        val event = AnalyticsEvent("r_gift_window_tick", 7)
        event.putString("type", if (checkboxChecked) "1" else "2")
        Analytics.logEvent(event)
    }
}
