/*
 * Shows a dialog pinned to the bottom of the screen. onCreateView first makes the window
 * transparent, full width and as tall as its content, with a light dim. It then inflates the
 * layout and keeps the binding, which onViewCreated uses to attach a ClickHandler built with 10 or
 * 11 to each of the two rows. The binding is cleared in onDestroy.
 */
package app.recharge2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding2.ReceivedStatusBinding
import app.music.select.ClickHandler
import app.view.setOnSafeClickListener

class ReceivedStatusDialog : DialogFragment() {

    private var binding: ReceivedStatusBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setBackgroundColor(Color.TRANSPARENT)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // Assigning the attributes back is what applies the changed width, height and gravity
            // to the window.
            it.attributes = params
            // Dim runs from 0 (none) to 1 (opaque), so 0.3 only lightly darkens what is behind.
            it.setDimAmount(0.3f)
        }
        return ReceivedStatusBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because this is cleared in onDestroy rather than onDestroyView, the binding still points
        // at the old view tree between those two calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Each row gets its own ClickHandler, and the two differ only by the number passed.
            it.clNotReceived.setOnSafeClickListener(ClickHandler(10))
            it.clOther.setOnSafeClickListener(ClickHandler(11))
        }
    }
}
