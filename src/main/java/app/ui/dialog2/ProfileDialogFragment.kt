/*
 * Shows a profile name and icon from the fragment arguments in a card layout, inside a full-screen
 * transparent dialog window dimmed to 0.7. The window is styled and the binding inflated in
 * onCreateView, then the views are filled and made clickable in onViewCreated.
 */
package app.ui.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding2.CardBinding
import app.room.seat2.ViewActionHandler
import app.view.setOnSafeClickListener

class ProfileDialogFragment : DialogFragment() {

    /**
     * Readable from outside but set only in onCreateView, so it is null before that.
     */
    var binding: CardBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent full-screen window with a dimmed background
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setDimAmount(0.7f)
        }
        val cardBinding = CardBinding.inflate(inflater, container, false)
        binding = cardBinding
        return cardBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Root clicks go to ViewActionHandler with code 3 and this fragment.
        binding?.root?.setOnSafeClickListener(ViewActionHandler(3, this))
        val label = arguments?.getString("name", null)
        val imgUrl = arguments?.getString("img_url", null)
        binding?.apply {
            this.label.text = label
            icon.setImageURI(imgUrl)
        }
    }
}
