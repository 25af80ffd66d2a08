/*
 * A banner of prop icons built on BannerLayout. createItemView inflates each page to fill its
 * parent, and bindItem sizes, greys and loads the icon for a SysPropItem and forwards taps to
 * onPropClickListener. getPageTransformer scales pages from the base class's visible, start and
 * end sizes.
 */
package com.telvilia.vgo.module.relation.couple.hut

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.BannerLayout
import bannerbinding.CouplePropItemBinding
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import app.util2.dpToPxRoundedInt
import imagescale.ImageScaleTransformer
import imageload.loadWithRadius
import androidx.viewpager2.widget.ViewPager2.PageTransformer

class SellaRixRingBannerView(
    context: Context,
    attrs: AttributeSet?
) : BannerLayout(context, attrs) {

    /**
     * Optional; while it is null, taps on icons do nothing.
     */
    var onPropClickListener: OnPropClickListener? = null

    override fun bindItem(position: Int, view: View, itemModel: Any) {
        // Throws ClassCastException if the banner is given items of any other type.
        val item = itemModel as SysPropItem
        val binding = CouplePropItemBinding.bind(view)
        binding.propImage.apply {
            // Position 0 gets 72dp and bias 0, sitting at the start edge; later positions get 64dp
            // and bias 1, sitting at the end edge. Item views may be rebound, so both branches set
            // every field.
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (position == 0) {
                // 第一个 item 显示得大一点
                params.width = dpToPxRoundedInt(72)
                params.height = dpToPxRoundedInt(72)
                params.horizontalBias = 0f
            } else {
                params.width = dpToPxRoundedInt(64)
                params.height = dpToPxRoundedInt(64)
                params.horizontalBias = 1f
            }
            layoutParams = params

            // Saturation 0 shows expired props in greyscale. The else branch clears any filter
            // left on a rebound view.
            if (item.expire) {
                colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            } else {
                clearColorFilter()
            }

            loadWithRadius(item.iconUrl, 6)
        }
        // The listener is read at tap time, so a listener set after binding still receives clicks.
        binding.propImage.setOnSafeClickListener {
            onPropClickListener?.onPropClick(item)
        }
    }

    override fun createItemView(context: Context): ConstraintLayout {
        val binding = CouplePropItemBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return binding.root
    }

    interface OnPropClickListener {
        fun onPropClick(prop: SysPropItem)
    }

    override fun getPageTransformer(): PageTransformer {
        return ImageScaleTransformer(mVisibleSize, startSize, endSize)
    }
}
