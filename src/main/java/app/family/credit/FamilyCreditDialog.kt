/*
 * Shows a full-screen dialog in which a price list picks which rewards the second list shows, and
 * the reward adapter's callback hands a URL to the SvgaNetView to play. rewardsByPrice must be set
 * before the view is created, or the dialog toasts an error and dismisses itself. onCreateView
 * builds the binding. onViewCreated wires both adapters and selects the starting price from the
 * "price" argument. onDestroyView clears the animation and drops the binding.
 */
package app.family.credit

import com.telvilia.vgo.R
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
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.alphabet.MultiTypeAdapter as AlphabetMultiTypeAdapter
import analytics.Analytics
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.selmeria.module.common.SvgaNetView
import app.family.credit.FamilyCreditDialogBinding

class FamilyCreditDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; access goes through binding?. so
     * adapter callbacks that arrive after destruction do nothing.
     */
    var binding: FamilyCreditDialogBinding? = null

    var rewardsByPrice: Map<Int, List<Any>>? = null
    val priceAdapter = MultiTypeAdapter(1)
    val rewardAdapter = AlphabetMultiTypeAdapter(12)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent background and a MATCH_PARENT size let the layout draw its own content
        // over a 0.5 dim instead of the default dialog frame.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
            setDimAmount(0.5f)
        }
        val root = inflater.inflate(R.layout.live_family_dialog_credit, container, false)
        // Bind every required view; the first missing one is reported by its resource name
        var missingId = R.id.cl_content
        if (ViewLookup.findChildViewById(R.id.cl_content, root) as ConstraintLayout? != null) {
            missingId = R.id.guideline_h
            val guideline = ViewLookup.findChildViewById<View>(R.id.guideline_h, root)
            if (guideline != null) {
                missingId = R.id.iv_close
                val ivClose = ViewLookup.findChildViewById(R.id.iv_close, root) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.rv_reward
                    val rvReward = ViewLookup.findChildViewById(R.id.rv_reward, root) as RecyclerView?
                    if (rvReward != null) {
                        missingId = R.id.rv_treasure
                        val rvTreasure = ViewLookup.findChildViewById(R.id.rv_treasure, root) as RecyclerView?
                        if (rvTreasure != null) {
                            missingId = R.id.svga
                            val svga = ViewLookup.findChildViewById(R.id.svga, root) as SvgaNetView?
                            if (svga != null) {
                                missingId = R.id.tv_title
                                if (ViewLookup.findChildViewById(R.id.tv_title, root) as TextView? != null) {
                                    // cl_content and tv_title are only checked for presence; the
                                    // binding keeps the root itself as its ConstraintLayout.
                                    val layout = root as ConstraintLayout
                                    binding = FamilyCreditDialogBinding(layout, guideline, ivClose, rvReward, rvTreasure, svga, 16)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let { (it.svga as SvgaNetView).clearSvga() }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked before any wiring, so a dialog shown without data never attaches adapters.
        if (rewardsByPrice == null) {
            AppUtils.postShortToastRes(R.string.app_error_system_disable_using)
            dismiss()
            return
        }
        binding?.apply {
            (rvTreasure as RecyclerView).adapter = priceAdapter
            priceAdapter.callback = ::updateReward
            rewardAdapter.callback = ::onTryClick
            (rvReward as RecyclerView).adapter = rewardAdapter
            // The "price" argument, 0 by default, serves both as the selected row of the sorted
            // price list and as the key passed to updateReward.
            val position = arguments?.getInt("price", 0) ?: 0
            rewardsByPrice?.keys?.let {
                val list = it.toList()
                priceAdapter.items.clear()
                priceAdapter.items.addAll(list.sorted())
                priceAdapter.selected = position
                priceAdapter.notifyDataSetChanged()
                updateReward(position)
            }

            ViewUtils.setOnSafeClickListener(ivClose as ImageView) { dismiss() }
        }
    }

    /**
     * Replaces the reward list with a copy of the rewards stored under this key and redraws it; an
     * absent key leaves the current list in place, but the analytics event is logged either way.
     */
    fun updateReward(position: Int) {
        rewardsByPrice?.get(position)?.let { rewards ->
            rewardAdapter.data = ArrayList(rewards)
            rewardAdapter.notifyDataSetChanged()
        }
        Analytics.logEvent("family_credit_treasure_click")
    }

    fun onTryClick(url: String) {
        binding?.let { (it.svga as SvgaNetView).playUrl(url) }
    }

    /** Closes this dialog; allowed after the host has saved its state. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
