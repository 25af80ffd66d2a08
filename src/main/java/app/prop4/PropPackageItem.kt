/*
 * Inflates one package row and fills it from a PropPricePackage: the day count goes into the
 * prop_day string, the price is shown as plain text, and the icon is chosen by position.
 * setHighlighted swaps the background and day text colour between the selected and normal
 * resources, and can be called again whenever the selection changes.
 */
package app.prop4

import com.telvilia.vgo.R
import android.content.Context
import android.view.LayoutInflater
import app.databinding.ItemPackageBinding
import com.telvilia.appbase.repository.prop.proto.PropPricePackage

class PropPackageItem(val propPackage: PropPricePackage, position: Int, val context: Context) {
    /**
     * Inflated without a parent, so the caller must attach binding.root to a container itself.
     */
    val binding: ItemPackageBinding = ItemPackageBinding.inflate(LayoutInflater.from(context))
    init {
        with(binding) {
            vDay.text = String.format(context.getString(R.string.prop_day), propPackage.day)
            vPrice.text = propPackage.price.toString()
            // the first package uses a different icon than the others
            vIcon.setImageResource(if (position != 0) 2131231921 else 2131231945)
        }
    }
    fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            binding.root.setBackgroundResource(R.drawable.prop_package_selected_background)
            binding.vDay.setTextColor(context.resources.getColor(R.color.prop_package_item_text_select))
        } else {
            binding.root.setBackgroundResource(R.drawable.prop_package_background)
            binding.vDay.setTextColor(context.resources.getColor(R.color.prop_package_item_text_normal))
        }
    }

}
