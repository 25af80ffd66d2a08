/*
 * Shows one room event's details in a dialog that can't be cancelled and lets an admin approve or
 * reject the event. onCreateView builds the binding by hand. onViewCreated wires the buttons,
 * observes the view model's auditEventInfo and starts a UserEventFetcher with the eventId
 * argument, and EventDetailViewBinder kind 3 copies each observed value into the views. Approve
 * and reject go through showAuditConfirmDialog, whose OK click hands the decision to
 * EventDetailCallback kind 0.
 */
package app.roomevent2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.chatroom.reception.FunctionObserver
import app.utils2.ScreenUtils
import app.ui.binding.RoomEventDetailDialogBinding
import app.ui2.DialogHelper
import app.view.ViewUtils
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import kotlinx.coroutines.launch

class RoomEventDetailDialog : DialogFragment() {
    var confirmAction: (() -> Any?)? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check.
     */
    var binding: RoomEventDetailDialogBinding? = null

    /**
     * Obtained with viewModels(), so it is scoped to this fragment and outlives view recreation;
     * EventDetailCallback launches the audit in its viewModelScope.
     */
    val viewModel by viewModels<PayFromAccountViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches don't dismiss the dialog; the close button, wired to
        // EventDetailViewBinder kind 0, dismisses it.
        isCancelable = false
        val view = inflater.inflate(2131558718, container, false)
        // Each lookup below fails fast with the missing view's resource name, so a layout that
        // lacks one of these IDs crashes here instead of leaving a null field in the binding.
        val vAvatar = ViewBindings.findChildViewById<VAvatar>(view, 2131361900)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361900)}")
        val userAvatar = ViewBindings.findChildViewById<VAvatar>(view, 2131361930)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361930)}")
        val genderIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363064)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363064)}")
        val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363381)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363381)}")
        val userId = ViewBindings.findChildViewById<TextView>(view, 2131364468)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364468)}")
        val toBeBillUserBalance = ViewBindings.findChildViewById<TextView>(view, 2131364469)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364469)}")
        val giftDesc = ViewBindings.findChildViewById<TextView>(view, 2131364484)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364484)}")
        val giftName = ViewBindings.findChildViewById<TextView>(view, 2131364502)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364502)}")
        val giftTypeMapSize = ViewBindings.findChildViewById<TextView>(view, 2131364613)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364613)}")
        // Required in the layout, but not kept in the binding
        ViewBindings.findChildViewById<TextView>(view, 2131364615)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364615)}")
        val loadingThumbnail = ViewBindings.findChildViewById<TextView>(view, 2131364622)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364622)}")
        val modify = ViewBindings.findChildViewById<TextView>(view, 2131364741)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364741)}")
        val next = ViewBindings.findChildViewById<TextView>(view, 2131364742)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364742)}")
        // Required in the layout, but not kept in the binding
        ViewBindings.findChildViewById<TextView>(view, 2131364414)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364414)}")
        val textTime = ViewBindings.findChildViewById<TextView>(view, 2131365126)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365126)}")
        val title = ViewBindings.findChildViewById<TextView>(view, 2131365209)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365209)}")
        val userNickName = ViewBindings.findChildViewById<TextView>(view, 2131365214)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365214)}")
        val vImageView = ViewBindings.findChildViewById<VImageView>(view, 2131365427)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365427)}")

        // The arguments are positional, so their order must match the binding constructor's
        // parameters; the cast requires the layout's root to be a LinearLayout.
        val newBinding = RoomEventDetailDialogBinding(
            view as LinearLayout, vAvatar, userAvatar, genderIcon, buttonLayout, userId, toBeBillUserBalance,
            giftDesc, giftName, giftTypeMapSize, loadingThumbnail, modify, next,
            textTime, title, userNickName, vImageView
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // lives on, and makes later callbacks see null.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The styling is applied only when both the dialog and its window exist.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.parseColor("#4c000000")))
            it.setWindowAnimations(2131951856)
            it.decorView.setBackgroundColor(Color.TRANSPARENT)
            val p = it.attributes
            // The width is 90% of the screen width, truncated: a 1085-pixel screen gives 976.5,
            // stored as 976.
            p.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()
            it.attributes = p
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            ViewUtils.setOnSafeClickListener(it.closeButton, EventDetailViewBinder(this, 0))
        }

        // If there are no arguments, the button row keeps its layout visibility. If the arguments
        // have no isAdmin key, getBoolean returns false and the row is hidden.
        arguments?.getBoolean("isAdmin")?.let {
            binding?.buttonLayout?.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding?.let {
            ViewUtils.setOnSafeClickListener(it.approveButton, EventDetailViewBinder(this, 1))
            ViewUtils.setOnSafeClickListener(it.rejectButton, EventDetailViewBinder(this, 2))
        }

        // The observer is registered before the eventId check, so it is in place even when no
        // fetch starts. The fragment itself is the lifecycle owner, so updates can still arrive
        // after onDestroyView, and kind 3 then returns on the null binding.
        viewModel.auditEventInfo.observe(this, FunctionObserver(EventDetailViewBinder(this, 3)))
        // A missing eventId key yields -1, which skips the fetch; missing arguments return at
        // once.
        val eventId = arguments?.getLong("eventId", -1) ?: return
        if (eventId != -1L) {
            viewModel.viewModelScope.launch {
                UserEventFetcher(eventId, viewModel).fetch()
            }
        }
    }

    fun showAuditConfirmDialog(auditStatus: Boolean) {
        // A detached fragment has no context, so nothing is shown.
        val ctx = context ?: return
        val title = getString(2131887860)
        // The message template gets one argument: the approve or reject wording chosen by
        // auditStatus.
        val confirmMsg = String.format(
            getString(2131887855),
            getString(if (auditStatus) 2131887867 else 2131887868)
        )
        // The OK click runs EventDetailCallback kind 0, which reads the event info and uid again
        // at click time before sending auditStatus.
        DialogHelper.showTitledDialog(ctx, title, confirmMsg, onOkClick = EventDetailCallback(0, this, auditStatus))
    }
}
