/*
 * Shows a bottom sheet for renewing a prop by choosing one of several price packages. The caller
 * sets `propItem`, `pricePackages`, `quantity` and `onPurchaseSuccess` before the view is created.
 * `onViewCreated` checks that input, fills the title, loads the prop image, routes package
 * selection to `setButtonText`, and attaches PropClickListener to both buttons. The purchase
 * outcome arrives in PropCallback, which dismisses loading, runs `onPurchaseSuccess` and calls
 * `closePage`.
 */
package app.prop.store

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dispatch.AcceptPkFunction
import app.dispatch.CommonActionLambda
import app.dispatch.PackageAdapter as PricePackageAdapter
import app.ui.binding.PropPurchaseBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.view.VImageView

class PropPurchaseFragment : BaseBindingFragment<PropPurchaseBinding> {

    /**
     * Read only in `onViewCreated`, so setting it after the view exists has no effect on what is
     * shown.
     */
    var propItem: UserPropItem? = null
    var pricePackages: List<PropPricePackage>? = null
    var quantity: Int = 0
    var onPurchaseSuccess: CommonActionLambda? = null
    /**
     * Shared with PropClickListener, which reads `items` and `selectedIndex` from it to find the
     * package being bought.
     */
    val adapter: PricePackageAdapter = PricePackageAdapter(false)

    constructor() : super()

    /**
     * Views are looked up in a fixed order, and the NullPointerException names the first missing
     * ID. `tv_bottom_hint` is checked for presence but is not passed into the binding. A layout
     * root that is not a ConstraintLayout fails the cast.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PropPurchaseBinding {
        val root: View = inflater.inflate(R.layout.prop_dia_buy_dialog, parent, false)
        val backBtn: ImageView? = root.findViewById(R.id.iv_back)
        if (backBtn != null) {
            val pricesList: RecyclerView? = root.findViewById(R.id.rv_price_packages)
            if (pricesList != null) {
                val bottom: TextView? = root.findViewById(R.id.tv_bottom_hint)
                if (bottom != null) {
                    val title: TextView? = root.findViewById(R.id.tv_title)
                    if (title != null) {
                        val buyBtn: TextView? = root.findViewById(R.id.tv_purchase_btn)
                        if (buyBtn != null) {
                            val coverView: VImageView? = root.findViewById(R.id.vIv_prop)
                            if (coverView != null) {
                                return PropPurchaseBinding(
                                    root as ConstraintLayout,
                                    backBtn,
                                    pricesList,
                                    title,
                                    buyBtn,
                                    coverView
                                )
                            }
                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vIv_prop))
                        }
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_purchase_btn))
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_title))
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_bottom_hint))
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_price_packages))
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_back))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packages: List<PropPricePackage>? = pricePackages
        // With no packages, or no prop item, the sheet shows a failure toast and closes before any
        // view is wired.
        if (packages == null || packages.isEmpty() || propItem == null) {
            AppUtils.postShortToastRes(R.string.common_operation_failed)
            closePage()
            return
        }
        // If the binding is null, nothing is wired and the sheet stays inert.
        binding?.let { it ->
            val valueStr: String = getString(R.string.common_prop_value_num)
            val values: Array<Any?> = arrayOf(quantity)
            val formatted: String = String.format(valueStr, *values)

            it.tvTitle.setText(formatted)
            ViewUtils.setOnSafeClickListener(it.ivBack, PropClickListener(this, 0))
            // The strings name `setButtonText` and its descriptor, so they must match that
            // method's current name and parameter type.
            adapter.onPriceSelected = AcceptPkFunction(
                1,
                this,
                PropPurchaseFragment::class.java,
                "setButtonText",
                "setButtonText(Lcom/telvilia/appbase/repository/prop/proto/PropPricePackage;)V",
                0,
                2
            )
            val rv: RecyclerView = it.rvPricePackages
            rv.setAdapter(adapter)
            val item: UserPropItem? = propItem
            it.ivProp.loadWhenAttached(item?.getPropMediaUrl())
            // fails fast when the fragment is no longer attached
            requireContext()
            // The packages are laid out in a three-column grid.
            rv.setLayoutManager(NoScrollGridLayoutManager(requireContext(), 3))
            // The empty-list fallback is never reached after the check above, but it keeps the
            // call non-null.
            adapter.setItems(pricePackages ?: emptyList<PropPricePackage>())
            ViewUtils.setOnSafeClickListener(it.tvPurchaseBtn, PropClickListener(this, 1))
        }
    }

    /** Closes this purchase sheet. */
    fun closePage() {
        // Both the close button (kind 0) and a successful purchase in PropCallback end here.
        dismissDialog()
    }

    /** Shows the chosen package's price on the purchase button. */
    fun setButtonText(item: PropPricePackage) {
        // Shows the raw number through `toString`, so a price of 120 reads "120". The `?.` calls
        // make this do nothing once the binding is gone.
        binding?.tvPurchaseBtn?.text = item.price.toString()
    }
}
