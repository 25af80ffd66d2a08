/*
 * Shows a rating prompt at 80% of screen width that cannot be cancelled by touching outside it.
 * onCreateView inflates the layout, checks that every required child is present and keeps them in
 * binding. onViewCreated then gives three option views indexes 0 to 2 and the close view index 3,
 * each through an EvaluateOptionClick. When an option is picked, openResultDialog shows an
 * EvaluateResultDialog with that type and closes this prompt.
 */
package app.evaluate

import android.graphics.Color
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.view.setOnSafeClickListener
import commonbinding.FriendItemBinding
import app.utils2.ScreenUtils
import androidx.core.os.bundleOf

class EvaluateOptionDialog : DialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView and null outside that span, so users must
     * call it through ?. as onViewCreated does.
     */
    var binding: FriendItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558559, container, false)
        // Holds the ID of the view being checked. When a lookup fails, the exception at the end
        // can name the missing view.
        var id = 2131362104
        val incoming = ViewLookup.findChildViewById(2131362104, view) as ConstraintLayout?
        if (incoming != null) {
            id = 2131362121
            val outgoing = ViewLookup.findChildViewById(2131362121, view) as ConstraintLayout?
            if (outgoing != null) {
                id = 2131362162
                val waitingring = ViewLookup.findChildViewById(2131362162, view) as ConstraintLayout?
                if (waitingring != null) {
                    id = 2131362934
                    // These three image views are only checked for presence and are not passed to
                    // the binding.
                    if ((ViewLookup.findChildViewById(2131362934, view) as ImageView?) != null) {
                        id = 2131362935
                        if ((ViewLookup.findChildViewById(2131362935, view) as ImageView?) != null) {
                            id = 2131362936
                            if ((ViewLookup.findChildViewById(2131362936, view) as ImageView?) != null) {
                                id = 2131362995
                                val close = ViewLookup.findChildViewById(2131362995, view) as ImageView?
                                if (close != null) {
                                    id = 2131364348
                                    if ((ViewLookup.findChildViewById(2131364348, view) as TextView?) != null) {
                                        // Reached only when all eight lookups succeed, and the
                                        // root view is assumed to be a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = FriendItemBinding(root, incoming, outgoing, waitingring, close, 18)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view ends the nested checks here, and the NullPointerException names the
        // first ID that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a dead view hierarchy after its
        // view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears both the window background and the decor view background, so only the layout's
        // own shape is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val params = dialog?.window?.attributes
        // For example, a screen 1080 px wide gives a width of 864 px.
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()
        dialog?.window?.attributes = params
        // Outside touches are ignored, so the dialog can only be left through one of its four
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)

        binding?.run {
            outgoing.setOnSafeClickListener(EvaluateOptionClick(this@EvaluateOptionDialog,0))
            incoming.setOnSafeClickListener(EvaluateOptionClick(this@EvaluateOptionDialog,1))
            waitingring.setOnSafeClickListener(EvaluateOptionClick(this@EvaluateOptionDialog,2))

            // Index 3 reaches the else branch of EvaluateOptionClick, which dismisses without
            // opening a result.
            close.setOnSafeClickListener(EvaluateOptionClick(this@EvaluateOptionDialog,3))
        }
    }

    /**
     * The type is stored under "evaluate_result_type", which EvaluateResultDialog reads in
     * onViewCreated. Showing is skipped when this fragment is detached or the manager has already
     * saved its state, because a show after that point throws IllegalStateException. This dialog
     * is dismissed in every case, even when no result dialog appears.
     */
    fun openResultDialog(type: Int){
        if(isAdded){
            parentFragmentManager.run {
                if(!isStateSaved){
                    EvaluateResultDialog().apply {
                        arguments = bundleOf(Pair("evaluate_result_type", type))
                    }.show(this, null)
                }
            }
        }
        dismiss()
    }
}
