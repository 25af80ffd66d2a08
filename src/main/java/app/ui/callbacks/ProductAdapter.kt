/*
 * Shows charge products in a RecyclerView. Each row has the coin count, the display price and a
 * bonus text built from bonusCoins, and the row equal to selectedProduct is highlighted. viewType
 * is one adapter-wide value returned for every position, so all rows share a layout: 2 builds the
 * row by looking up views by id, and any other value uses TripleTextBinding.inflate. A tap reaches
 * itemClickListener through the holder's adapter reference. selectProduct only moves the
 * highlight. After products is replaced, updateData or refreshProducts has to run so RecyclerView
 * rebinds.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import views.ViewLookup
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TripleTextBinding
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.vgo.module.wallet.`WalletProductsAdapter$OnItemClickListener`

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The default of 1 takes the inflate path in onCreateViewHolder. Set a new value before rows
     * are created, because existing holders are not rebuilt.
     */
    var viewType: Int = 1
    var products: List<ChargeProduct> = emptyList()
    /**
     * Compared with == against each row's product during binding; while it is null, no row is
     * highlighted.
     */
    var selectedProduct: ChargeProduct? = null
    var itemClickListener: `WalletProductsAdapter$OnItemClickListener`? = null

    /** Shows [list] (nothing when null) and redraws every row. */
    fun updateData(list: List<ChargeProduct>?) {
        products = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productViewHolder = holder as ProductViewHolder

        // Clear the views before binding the new product
        when (productViewHolder.layoutType) {
            0 -> {
                val binding = productViewHolder.binding as TripleTextBinding
                binding.titleText.text = null
                binding.subtitleText.text = null
                binding.countText.text = null
                binding.content.setOnClickListener(null)
            }

            else -> {
                val binding = productViewHolder.binding as TripleTextBinding
                binding.titleText.text = null
                binding.subtitleText.text = null
                binding.countText.text = null
                binding.content.setOnClickListener(null)
            }
        }


        // position comes from RecyclerView and stays inside products only while every replacement
        // of the list is followed by a notify call.
        val product = products[position]

        when (productViewHolder.layoutType) {
            0 -> {
                val binding = productViewHolder.binding as TripleTextBinding
                binding.titleText.text = product.containsCoins.toString()
                binding.subtitleText.text = product.priceRealDisplayText
                binding.countText.text = h_2.j(product.bonusCoins, "+")
                binding.content.isSelected = product == selectedProduct
                // The lambda captures this row's product but looks up the listener only at tap
                // time. A listener set after binding still receives taps, and a null listener
                // makes the tap do nothing.
                binding.content.setOnSafeClickListener {
                    productViewHolder.adapter?.itemClickListener?.onProductClick(product)
                }
            }

            else -> {
                val binding = productViewHolder.binding as TripleTextBinding
                binding.titleText.text = product.containsCoins.toString()
                binding.subtitleText.text = product.priceRealDisplayText
                binding.countText.text = h_2.j(product.bonusCoins, "+")
                binding.content.isSelected = product == selectedProduct
                binding.content.setOnSafeClickListener {
                    productViewHolder.adapter?.itemClickListener?.onProductClick(product)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // missingId follows the id being checked, so the exception names the first required
            // view that is absent. For example, a layout without the title view fails with the
            // title's id.
            2 -> {
                // Inflates the second product layout and binds its views by id
                val view = i_2.i(parent, 2131559223, parent, false)
                val layout = view as ConstraintLayout
                var missingId = 2131362999
                if ((ViewLookup.findChildViewById(2131362999, view) as ImageView?) != null) {
                    missingId = 2131363901
                    if ((ViewLookup.findChildViewById(2131363901, view) as ConstraintLayout?) != null) {
                        missingId = 2131364535
                        val titleText = ViewLookup.findChildViewById(2131364535, view) as TextView?
                        if (titleText != null) {
                            missingId = 2131364980
                            val subtitleText = ViewLookup.findChildViewById(2131364980, view) as TextView?
                            if (subtitleText != null) {
                                missingId = 2131364981
                                val countText = ViewLookup.findChildViewById(2131364981, view) as TextView?
                                if (countText != null) {
                                    val binding = TripleTextBinding(layout, layout, titleText, subtitleText, countText, 0)
                                    // The two-argument holder constructor sets layoutType 0, while
                                    // the inflate path below uses the Byte constructor and gets
                                    // layoutType 1.
                                    return ProductViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }

            else -> {
                val binding = TripleTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                return ProductViewHolder(this, binding, 0)
            }
        }
    }

    /**
     * Marks the supplied product as the currently selected item and refreshes the affected views.
     *
     * @param position the current selected index item
     */
    /** Redraws every row after [products] was replaced. */
    fun refreshProducts() {
        notifyDataSetChanged()
    }

    /**
     * Reads the old selection's index before replacing it, so both rows are redrawn. For example,
     * moving the selection from index 2 to 5 notifies 2 and then 5. An index outside products
     * throws before anything changes.
     */
    fun selectProduct(position: Int) {
        val oldSelected = selectedProduct
        val oldPosition = oldSelected?.let { products.indexOf(it) }
        selectedProduct = products[position]
        if (oldPosition != null) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }


}
