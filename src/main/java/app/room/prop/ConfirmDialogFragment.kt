/*
 * Confirmation dialog built on a generic MultiLayoutBinding. onCreateView makes the window
 * non-cancellable, gives it a transparent background and sets it to 80% of the screen width.
 * onViewCreated fills the title and button text from the "title" and "positiveBtnText" arguments.
 * It then attaches DialogClickHandler with action 0 to the close image and action 1 to the confirm
 * text.
 */
package app.room.prop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding2.MultiLayoutBinding
import app.utils2.ScreenUtils
import app.view.setOnSafeClickListener

class ConfirmDialogFragment: DialogFragment() {
    private lateinit var binding: MultiLayoutBinding
    
    /**
     * DialogClickHandler calls this before dismissing on confirm. When it is null, confirm only
     * dismisses.
     */
    var onPositiveClick: (() -> Unit)? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists when onCreateView runs, so its window can be adjusted here.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val attributes = dialog?.window?.attributes
        attributes?.apply {
            // For example, a 1080 px wide screen gives a width of 864 px.
            width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()
        }
        // Assigning the attributes back to the window applies the new width.
        dialog?.window?.attributes = attributes
        binding = MultiLayoutBinding.inflate(
            inflater, 
            container, 
            false
        )
        return binding.getRoot()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The casts rely on the layout's view types and throw if they differ.
        val close = binding.secondView as ImageView
        close.setOnSafeClickListener(DialogClickHandler(this, 0))

        val title = arguments?.getString("title")
        val placeHolderTv = binding.fourthView as TextView
        placeHolderTv.text = title


        val positiveText = arguments?.getString("positiveBtnText")
        val confirmTv = binding.thirdView as TextView
        confirmTv.text = positiveText
        confirmTv.setOnSafeClickListener(DialogClickHandler(this, 1))
    }
    
}
