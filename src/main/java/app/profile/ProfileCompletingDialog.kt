/*
 * Shows the profile-completion dialog. onCreateView inflates the layout, checks each required
 * child in turn and builds the binding, throwing with the missing view's resource name if any
 * child is absent. onViewCreated depends on that binding: it attaches ProfileCompletingAction
 * observers to the view model, asks for a refresh, and wires click and check handlers. The "type"
 * argument controls optional content: 0 shows the optional section here, and 1 lets the new-user
 * section appear once progress reports a new user.
 */
package app.profile

import android.graphics.drawable.ColorDrawable
import app.view.ViewUtils
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ui.binding.ProfileCompletingDialogBinding
import app.music.ClickDispatcher
import accountui.PasswordVisibilityListener as CheckedChangeHandler
import app.dispatch.AcceptPkFunction

class ProfileCompletingDialog : DialogFragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileCompletingDialogBinding

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     */
    private val viewModel: ProfileInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(2131558557, container, false)
        // Each required child is looked up in turn; i holds the id of the one being checked.
        var i = 2131362043
        // Some lookups below only check that a view is present and are not passed to the binding
        // constructor.
        val checkBox = ViewLookup.findChildViewById(2131362043, view) as CheckBox?
        if (checkBox != null) {
            i = 2131362105
            if ((ViewLookup.findChildViewById(2131362105, view) as ConstraintLayout?) != null) {
                i = 2131362995
                val closeView = ViewLookup.findChildViewById(2131362995, view) as AppCompatImageView?
                if (closeView != null) {
                    i = 2131363413
                    val itemsLayout = ViewLookup.findChildViewById(2131363413, view) as LinearLayout?
                    if (itemsLayout != null) {
                        i = 2131363461
                        val optionalLayout = ViewLookup.findChildViewById(2131363461, view) as ConstraintLayout?
                        if (optionalLayout != null) {
                            i = 2131363462
                            val newUserLayout = ViewLookup.findChildViewById(2131363462, view) as LinearLayout?
                            if (newUserLayout != null) {
                                i = 2131364550
                                val completeText = ViewLookup.findChildViewById(2131364550, view) as TextView?
                                if (completeText != null) {
                                    i = 2131364612
                                    if ((ViewLookup.findChildViewById(2131364612, view) as TextView?) != null) {
                                        i = 2131364615
                                        if ((ViewLookup.findChildViewById(2131364615, view) as TextView?) != null) {
                                            i = 2131364621
                                            val actionText = ViewLookup.findChildViewById(2131364621, view) as TextView?
                                            if (actionText != null) {
                                                i = 2131364727
                                                val lotteryText = ViewLookup.findChildViewById(2131364727, view) as TextView?
                                                if (lotteryText != null) {
                                                    i = 2131364728
                                                    val newUserTaskText = ViewLookup.findChildViewById(2131364728, view) as TextView?
                                                    if (newUserTaskText != null) {
                                                        i = 2131364912
                                                        if ((ViewLookup.findChildViewById(2131364912, view) as TextView?) != null) {
                                                            binding = ProfileCompletingDialogBinding(view as ConstraintLayout, checkBox, closeView, itemsLayout, optionalLayout, newUserLayout, completeText, actionText, lotteryText, newUserTaskText)
                                                            // Feature 1 is FEATURE_NO_TITLE and must be
                                                            // requested before the dialog content is set, which
                                                            // is still the case during onCreateView.
                                                            // ColorDrawable(0) is fully transparent, so only the
                                                            // layout's own background shows.
                                                            dialog?.requestWindowFeature(1)
                                                            dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                                                            dialog?.getWindow()?.setWindowAnimations(2131951856)
                                                            return binding.root as ConstraintLayout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and i still holds that id, so the
        // message names the missing view.
        val sb = StringBuilder("Missing required view with ID: ")
        sb.append(view.getResources().getResourceName(i))
        throw NullPointerException(sb.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. They are registered before refresh() so that the values it produces reach
        // them.
        viewModel.userInfoProgress.observe(viewLifecycleOwner, ProfileCompletingAction(this, 2))
        viewModel.completingItems.observe(viewLifecycleOwner, ProfileCompletingAction(this, 3))
        viewModel.refresh()
        val evaView = binding.evaView as AppCompatImageView
        // Kind 0 closes the dialog; kind 1, on the complete-now text, opens the editor and then
        // closes.
        ViewUtils.setOnSafeClickListener(evaView, ProfileCompletingAction(this, 0))
        val playerView = binding.playerView as CheckBox
        playerView.setOnCheckedChangeListener(CheckedChangeHandler(5, this))
        val textView = binding.actionText as TextView
        textView.setOnClickListener(ClickDispatcher(27, this))
        val tvFinish = binding.tvCompleteNow as TextView
        ViewUtils.setOnSafeClickListener(tvFinish, ProfileCompletingAction(this, 1))
        val textView2 = binding.tvGoLotteryTask as TextView
        ViewUtils.setOnSafeClickListener(textView2, AcceptPkFunction(28))
        val textView3 = binding.tvGoNewUserTask as TextView
        ViewUtils.setOnSafeClickListener(textView3, AcceptPkFunction(29))
        val bundle = arguments
        // A missing bundle skips this branch. A bundle without "type" returns 0 from getInt, so it
        // shows the optional section.
        if (bundle != null && bundle.getInt("type") == 0) {
            val constraintLayout = binding.optionalLayout as ConstraintLayout
            constraintLayout.setVisibility(0)
            return
        }
    }
}
