/*
 * Shows a dialog with a limit message and a vertical list of coin sellers. onCreate copies the
 * "limitMsg", "hasMoreThanThreeUndertakeCoinAgents" and "sellers" arguments into fields.
 * onViewCreated then binds those fields to the views, wires the refresh, cancel and contact
 * buttons, and hands the list to the lazily built adapter. The arguments must be read before the
 * view is built.
 */
package app.sellers.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogFragment
import app.binding2.DialogSellerLimitBinding
import app.confirm.ClickActionDispatcher
import app.util2.AppUtils
import app.widget.LinearSpacingDecoration
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener as clickListener
import java.io.Serializable
import com.telvilia.appbase.repository.wallet.proto.CoinSellerInfo

class SellerLimitDialog: BaseDialogFragment<DialogSellerLimitBinding>() {
    var limitMsg: String= ""
    var hasMoreThanThreeAgents: Boolean = false
    /**
     * Overrides the base dialog's width ratio with 0.88.
     */
    override fun getWidthRatio(): Float? = 0.88F
    /**
     * Filled from arguments in onCreate and passed to the adapter at the end of onViewCreated.
     */
    val sellers = arrayListOf<CoinSellerInfo>()
    val adapter by lazy {
        // The adapter's rows open the chat or the request flow themselves (CoinSellerActionListener).
        CoinSellerAdapter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty message and false.
        limitMsg = arguments?.getString("limitMsg") ?: ""
        hasMoreThanThreeAgents = arguments?.getBoolean("hasMoreThanThreeUndertakeCoinAgents", false) ?: false
        // Clearing first keeps a repeated onCreate from duplicating entries.
        sellers.clear()
        // If "sellers" is absent or not an ArrayList, the safe cast yields null and the list stays
        // empty.
        sellers.addAll(arguments?.getSerializable("sellers") as? ArrayList<CoinSellerInfo> ?: listOf())
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogSellerLimitBinding {
        return DialogSellerLimitBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            tvMsg.text = limitMsg
            // The refresh icon is shown only when the flag is true.
            binding?.ivRefresh?.isVisible = hasMoreThanThreeAgents
            // Reloads the seller list in place (CoinSellerClickListener kind 0).
            ivRefresh.clickListener{
                CoinSellerClickListener(this@SellerLimitDialog, 0).invoke(ivRefresh)
            }
            tvCancel.clickListener{ dismiss() }
            // Kind 2 is invoked before the dialog dismisses itself.
            tvContactCs.clickListener { //contact cs
                CoinSellerClickListener(this@SellerLimitDialog, 2).invoke(tvContactCs)
                this@SellerLimitDialog.dismiss()
            }
            rvSellers.layoutManager = LinearLayoutManager(rvSellers.context, RecyclerView.VERTICAL, false)
            rvSellers.apply {
                // Spacing is added only once, so it never stacks; at densityDpi 480 it is
                // 480/160*8+0.5 = 24.5, truncated to 24 px.
                if(itemDecorationCount == 0){
                    // 8dp converted to pixels, rounded
                    addItemDecoration(LinearSpacingDecoration(
                        (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 8f + 0.5f).toInt(),
                        1,
                        8,
                        false
                    ))
                }
            }
            rvSellers.adapter = adapter
        }
        // Runs even when binding is null, so the adapter still gets the sellers.
        adapter.setItems(sellers)
    }
}
