/*
 * A horizontal bar that builds one equal-width item view per price package and keeps at most one
 * of them highlighted. setPropPackages throws away the old items and rebuilds them, storing each
 * item in itemViews under its package. A click goes through onClickItemView, which highlights the
 * package with setCurChooseItem and then notifies onItemChooseListener. Callers can also call
 * setCurChooseItem directly to preselect a package without firing the listener. Highlighting looks
 * items up in the current map, so preselection only shows once setPropPackages has run.
 */
package com.telvilia.vgo.module.store.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import app.util2.dpToPxRoundedInt
import app.prop4.PropPackageItem

class PropPackageBarView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    var onItemChooseListener: ((PropPricePackage) -> Unit)? = null
    private var curChooseItem: PropPricePackage? = null
    /**
     * Keyed by package, so equal packages share one entry and only the last such item can be
     * highlighted.
     */
    private val itemViews = mutableMapOf<PropPricePackage, PropPackageItem>()

    /**
     * 初始化道具数量列表并设置显示
     * [propPackages] 道具数量价格列表
     */
    fun setPropPackages(index: Int, propPackages: List<PropPricePackage>) {
        // Cleared first so a later highlight can never reach an item from an earlier list.
        itemViews.clear()
        removeAllViews()
        propPackages.withIndex().forEach { (position, propPricePackage) ->
            val item = PropPackageItem(
                propPackage = propPricePackage,
                position = index,
                context = context
            ).apply {
                binding.root.setOnClickListener { onClickItemView(propPricePackage) }
            }
            itemViews[propPricePackage] = item
            val itemView = item.binding.root
            addView(itemView)
            val layoutParams: LayoutParams = itemView.layoutParams as LayoutParams
            // A width of 0 with weight 1 splits the row evenly; for example, three packages each
            // get a third of the width.
            layoutParams.width = 0
            layoutParams.weight = 1f
            // Only the first item gets a start margin and every item gets an end margin, so each
            // gap between items is 12dp, not 24dp.
            if (position == INITIAL_INDEX) {
                layoutParams.marginStart = 12f.dpToPxRoundedInt()
            }
            layoutParams.marginEnd = 12.dpToPxRoundedInt()

            // Sets only the top and bottom margins here; the current left and right margins are
            // passed back unchanged.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                9.dpToPxRoundedInt(),
                layoutParams.rightMargin,
                6.dpToPxRoundedInt()
            )
            itemView.layoutParams = layoutParams
        }
    }

    private fun onClickItemView(propPricePackage: PropPricePackage) {
        // Clicking the item that is already chosen does nothing, so the listener never fires twice
        // in a row for the same package.
        if (propPricePackage != curChooseItem) {
            setCurChooseItem(propPricePackage)
            onItemChooseListener?.invoke(propPricePackage)
        }
    }

    /**
     * Clears the old highlight before setting the new one; on the first call curChooseItem is
     * null, the lookup finds nothing and the clear step is skipped. A package missing from the map
     * still becomes the choice, but no item lights up.
     */
    fun setCurChooseItem(propPackage: PropPricePackage) {
        itemViews[curChooseItem]?.setHighlighted(false)
        curChooseItem = propPackage
        itemViews[curChooseItem]?.setHighlighted(true)
    }

    /**
     * Does the same as assigning onItemChooseListener directly.
     */
    fun setOnPackageItemChooseListener(onPackageItemChoose: (PropPricePackage) -> Unit) {
        onItemChooseListener = onPackageItemChoose
    }
}
