/*
 * Builds this fragment's view binding by hand from an inflated layout, then wires two click
 * targets and shows or hides an unread marker. createBinding has to succeed before onViewCreated,
 * because both the listeners and the marker are applied only when the base class's binding is
 * non-null. agentPermission is read only once, in onViewCreated, so it must be assigned before the
 * view is created for the marker to reflect it. Changing it later does not update the marker.
 */
package app.ui.agent

import app.diff.ActionRouter
import app.view.ViewUtils
import views.ViewLookup
import app.binding2.LinearConstraintBinding
import app.dispatch.CallbackDispatcher
import app.ui.dialog.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.telvilia.appbase.repository.user.proto.GetApplyAgentPermissionResult

class AgentApplyFragment : BaseBindingFragment<LinearConstraintBinding>() {

    /**
     * Supplied by the caller before the view exists; leaving it null hides the unread marker.
     */
    var agentPermission: GetApplyAgentPermissionResult? = null
    override fun getDimAmount() = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearConstraintBinding {
        val root = inflater.inflate(2131558446, container, false)
        // Each required child is looked up in turn, and the first missing one aborts with a
        // NullPointerException naming its resource entry, so the layout and these IDs must stay in
        // step.
        val constraintLayout = ViewLookup.findChildViewById(2131362090, root) as ConstraintLayout?
        if (constraintLayout != null) {
            // This view must be present, but it is not passed into the binding; only its existence
            // is checked.
            val content = ViewLookup.findChildViewById(2131364409, root) as TextView?
            if (content != null) {
                val tvApply = ViewLookup.findChildViewById(2131364415, root) as TextView?
                if (tvApply != null) {
                    val mReport = ViewLookup.findChildViewById<View>(2131365269, root)
                    if (mReport != null) {
                        return LinearConstraintBinding(root as LinearLayout, constraintLayout, tvApply, mReport)
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131365269)))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131364415)))
                }
            }
            else {
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131364409)))
            }
        }
        else {
            throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131362090)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickBinding = binding
        if (clickBinding != null) {
            ViewUtils.setOnSafeClickListener(clickBinding.title, ActionRouter(23))
            ViewUtils.setOnSafeClickListener(clickBinding.content, CallbackDispatcher(18, this))
        }
        val dotBinding = binding
        if (dotBinding != null) {
            // Visible only when the flag is exactly true; a null permission, a null flag or false
            // all give GONE, which also removes the marker's space from the layout.
            dotBinding.divider.visibility = if (agentPermission?.applyAgentReportUnreadStatus == true) View.VISIBLE else View.GONE
        }
    }
}
