/*
 * Builds a top-bar fragment's binding by hand and makes its title clickable. createBinding needs
 * two child views and throws a NullPointerException naming the first missing resource. The top-bar
 * view is required, but only the root and the title go into the binding. onViewCreated attaches a
 * CallbackDispatcher to the title only when the base class's binding is non-null, and startIntent
 * lets other code launch an activity through this fragment.
 */
package app.ui.topbar

import app.databinding.FragmentTopBarBinding
import app.view.ViewUtils
import views.ViewLookup
import app.dispatch.CallbackDispatcher
import app.ui.base.BaseFragmentV1
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.telvilia.widget.widget.topbar.VgoTopBar

class TopBarFragment : BaseFragmentV1<FragmentTopBarBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopBarBinding {
        val root = inflater.inflate(2131558698, container, false)
        // Must be present, though it is not passed into the binding.
        val vgoTopBar = ViewLookup.findChildViewById(2131364325, root) as VgoTopBar?
        if (vgoTopBar != null) {
            val titleTv = ViewLookup.findChildViewById(2131364722, root) as TextView?
            if (titleTv != null) {
                return FragmentTopBarBinding(root as ConstraintLayout, titleTv)
            }
            else {
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131364722)))
            }
        }
        else {
            throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(2131364325)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding
        if (viewBinding != null) {
            ViewUtils.setOnSafeClickListener(viewBinding.tvTitle, CallbackDispatcher(17, this))
        }
    }

    /** Opens [intent] from this bar (the network-error bar's Wi-Fi picker). */
    fun startIntent(intent: android.content.Intent) {
        // Fragment.startActivity throws if this fragment is not attached to a host.
        startActivity(intent)
    }
}
