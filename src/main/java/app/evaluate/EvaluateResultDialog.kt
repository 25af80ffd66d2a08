/*
 * Shows the response to the rating chosen in EvaluateOptionDialog, using the type passed under
 * "evaluate_result_type". onCreateView sizes the window and collects the required views into
 * binding. onViewCreated then shows and wires the views for that type. Types 0, 1 and 2 each set a
 * title and show the "tell us" view. A missing or unknown type shows a toast and closes the
 * dialog.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.AccountManageBinding
import app.view.setOnSafeClickListener
import app.utils2.ScreenUtils
import app.util2.AppUtils

class EvaluateResultDialog :  DialogFragment() {
    var binding: AccountManageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The window can be styled before inflation because DialogFragment creates its dialog
        // before it asks for the view.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val params = dialog?.window?.attributes
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()
        dialog?.window?.attributes = params
        val view = inflater.inflate(2131558560, container, false)
        // Tracks the ID being checked so the exception below can name the first missing view.
        var id = 2131361996
        val textView1 = ViewLookup.findChildViewById(2131361996, view) as TextView?
        if (textView1 != null) {
            id = 2131362003
            val textView2 = ViewLookup.findChildViewById(2131362003, view) as TextView?
            if (textView2 != null) {
                id = 2131362021
                val textView3 = ViewLookup.findChildViewById(2131362021, view) as TextView?
                if (textView3 != null) {
                    id = 2131362023
                    val textView4 = ViewLookup.findChildViewById(2131362023, view) as TextView?
                    if (textView4 != null) {
                        id = 2131362995
                        val close = ViewLookup.findChildViewById(2131362995, view) as ImageView?
                        if (close != null) {
                            id = 2131365097
                            val textView5 = ViewLookup.findChildViewById(2131365097, view) as TextView?
                            if (textView5 != null) {
                                id = 2131365169
                                val textView6 = ViewLookup.findChildViewById(2131365169, view) as TextView?
                                if (textView6 != null) {
                                    // Reached only when all seven lookups succeed, and the root
                                    // view is assumed to be a LinearLayout.
                                    val root = view as LinearLayout
                                    binding = AccountManageBinding(root, textView1, textView2, textView3, textView4,
                                        close, textView5, textView6)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close is wired before the arguments are checked, and index 0 of EvaluateGuideClick only
        // dismisses.
        binding?.close?.setOnSafeClickListener(EvaluateGuideClick(this,0))
        val args = arguments
        if(args != null){
            // A missing key gives -1, which falls into the else branch.
            val type = args.getInt("evaluate_result_type", -1)
            binding?.run {
                // Wired for every type, including unknown ones, and the type goes in as position,
                // so the logged type is one higher.
                tellUs.setOnSafeClickListener(EvaluateResultClick(this@EvaluateResultDialog,type,0))
            }
            when(type){
                // Type 0 also offers the store link (guide index 2), a second subtitle and a share
                // button (guide index 3).
                0->{
                    binding?.run {
                        title.setText(2131888611)
                        comment.run{
                            visibility = View.VISIBLE
                            setOnSafeClickListener(EvaluateGuideClick(this@EvaluateResultDialog,2))
                        }
                        tellUs.visibility = View.VISIBLE
                        subtitleSecond.visibility = View.VISIBLE
                        prevBtn.run {
                            visibility = View.VISIBLE
                            setOnSafeClickListener(EvaluateGuideClick(this@EvaluateResultDialog,3))
                        }
                    }
                }
                // Type 1 adds the FAQ link, which uses guide index 1.
                1->{
                    binding?.run {
                        title.setText(2131888609)
                        faqLink.run{
                            visibility = View.VISIBLE
                            setOnSafeClickListener(EvaluateGuideClick(this@EvaluateResultDialog,1))
                        }
                        tellUs.visibility = View.VISIBLE
                    }
                }
                // Type 2 shows only its title and "tell us".
                2->{
                    binding?.run {
                        title.setText(2131888616)
                        tellUs.visibility = View.VISIBLE
                    }
                }
                else->{
                    // Unknown types end the same way as missing arguments: a short toast, then
                    // dismiss.
                    AppUtils.postShortToastRes(2131886546)
                    dismiss()
                }
            }
        }else{
            AppUtils.postShortToastRes(2131886546)
            dismiss()
        }
    }
}
