/*
 * Shows a profile name and image, read from the fragment arguments, in a full-screen dialog with a
 * transparent window dimmed to 0.7. The layout is inflated through createBinding and filled in
 * onViewCreated, while the window itself is styled in onStart.
 */
package app.ui.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.binding2.ConstraintImageTextBinding
import app.room.seat2.ViewActionHandler
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener

class ProfileBindingDialogFragment : BaseDialogFragment<ConstraintImageTextBinding>() {

    /**
     * Dim level reported through getDimAmount; onStart passes the same 0.7 to setDimAmount as a
     * separate literal.
     */
    private val windowDimAmount: Float = 0.7f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintImageTextBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return ConstraintImageTextBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Transparent full-screen window with a dimmed background
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // Reassigning attributes pushes the changed params back to the window; MATCH_PARENT on
            // both sides makes it fill the screen.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setDimAmount(0.7f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A click anywhere on the root goes to ViewActionHandler with code 4 and this fragment.
        binding?.root?.setOnSafeClickListener(ViewActionHandler(4, this))
        // A missing "name" or "img_url" key, or no arguments at all, gives null here.
        val label = arguments?.getString("name", null)
        val imgUrl = arguments?.getString("img_url", null)
        binding?.apply {
            this.title.text = label
            this.image.setImageURI(imgUrl)
        }
    }

    override fun getDimAmount(): Float  = windowDimAmount
}
