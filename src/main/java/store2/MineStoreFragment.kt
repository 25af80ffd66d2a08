/*
 * Shows a dialog screen whose layout is checked for four required views, then embeds a
 * PropStoreFragment in the layout's frame container. createBinding inflates the layout, fails fast
 * with a NullPointerException if any required child is absent, and keeps the root and the
 * SvgaNetView in the binding. onViewCreated then makes a tap on the root dismiss the dialog
 * through DispatchLambda kind 0. It ties backCallback to the dialog's back dispatcher for the
 * view's lifetime, adds the child store with a from_room flag and logs the opening.
 */
package store2

import analytics.Analytics
import views.ViewLookup
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dispatch.BackPressCallback
import app.ui.dialog.BaseBindingFragment
import app.security.ChatRoomAppHolder
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.view.VgoPlayerView
import com.yy.yyeva.view.EvaAnimViewV3
import app.ui.binding.SvgaNetBinding
import prop.store.PropStoreFragment
import androidx.core.os.bundleOf
import app.view.ViewUtils

class MineStoreFragment : BaseBindingFragment<SvgaNetBinding>() {
    /**
     * One callback exists per fragment instance. It is registered with viewLifecycleOwner, so the
     * dispatcher drops it when the view is destroyed.
     */
    val backCallback: BackPressCallback = BackPressCallback(11, this)

    /** This screen's binding under the name the prop preview reads it by (room/prop BaseFragment). */
    val propBinding: SvgaNetBinding?
        get() = binding

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SvgaNetBinding {
        val root = inflater.inflate(2131558750, group, false)

        // Each required child is looked up only to prove it exists, and the SvgaNetView is the
        // only one kept. A missing id throws with a message naming the resource.
        var id = 2131362454
        ViewLookup.findChildViewById(id, root) as EvaAnimViewV3?
                ?: throw NullPointerException(missingViewMessage(root.resources, id))

        id = 2131363664
        ViewLookup.findChildViewById(id, root) as VgoPlayerView?
                ?: throw NullPointerException(missingViewMessage(root.resources, id))

        id = 2131363913
        ViewLookup.findChildViewById(id, root) as FrameLayout?
                ?: throw NullPointerException(missingViewMessage(root.resources, id))

        id = 2131364228
        val svgaNetView = ViewLookup.findChildViewById(id, root) as SvgaNetView?
                ?: throw NullPointerException(missingViewMessage(root.resources, id))

        // The root is cast to ConstraintLayout, so the inflated layout must have one at its root.
        return SvgaNetBinding(root as ConstraintLayout, svgaNetView)
    }

    override fun getDimAmount(): Float {
        return 1f
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setOnSafeClickListener(view, DispatchLambda(0, this))

        if (dialog != null) {
            // A dialog that is not a ComponentDialog has no dispatcher here, so backCallback is
            // never registered.
            val dispatcher = (dialog as? ComponentDialog)?.onBackPressedDispatcher
            if (dispatcher != null) {
                dispatcher.addCallback(viewLifecycleOwner, backCallback)
            }
        }

        val childManager = childFragmentManager
        // Throws if the chat room app interface has not been initialized yet.
        ChatRoomAppHolder.chatRoomAppInterface
        val propStoreFragment = PropStoreFragment()
        // from_room set to true tells the embedded store that it was opened from a room.
        val arguments = bundleOf(Pair("from_room", true))
        propStoreFragment.setArguments(arguments)
        val transaction = childManager!!.beginTransaction()
        // The store goes into the FrameLayout that createBinding required, using the same id, and
        // replaces any child already there.
        transaction.replace(2131363913, propStoreFragment, null)
        transaction.commit()
        // Logged each time the view is created, with source "3".
        Analytics.logEvent("sto_mine", "source", "3")
    }

    private fun missingViewMessage(res: Resources, id: Int): String {
        // getResourceName throws Resources.NotFoundException for an id the resources do not know.
        return "Missing required view with ID: ".plus(res.getResourceName(id))
    }
}
