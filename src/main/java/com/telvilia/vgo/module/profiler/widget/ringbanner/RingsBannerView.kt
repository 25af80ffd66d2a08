/*
 * Shows a banner whose pages each hold one image loaded from a URL string, animated by a
 * RingPageTransformer built from the base layout's mVisibleSize, startSize and endSize.
 * createItemView supplies a full-size page, and bindItem fills and sizes it by position. The first
 * page's image is 57dp square and biased to the start, and every later one is 47dp square and
 * biased to the end.
 */
package com.telvilia.vgo.module.profiler.widget.ringbanner

import app.banner.BannerLayout
import app.binding2.SingleImageBinding
import app.util2.AppUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import rings.RingPageTransformer
import androidx.viewpager2.widget.ViewPager2.PageTransformer

class RingsBannerView : BannerLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getPageTransformer(): PageTransformer {
        return RingPageTransformer(
            mVisibleSize,
            startSize,
            endSize
        )
    }

    override fun createItemView(context: Context): ConstraintLayout {
        val binding = SingleImageBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.rootView
    }

    override fun bindItem(position: Int, itemView: View, item: Any) {
        // Items must be Strings; any other item type throws ClassCastException here.
        val imageUrl = item as String
        val binding = SingleImageBinding.bind(itemView)
        val imageView = binding.imageView
        imageView.setImageUrl(imageUrl)
        // The cast assumes the image's parent is a ConstraintLayout, which horizontalBias needs.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        when (position) {
            0 -> {
                layoutParams.apply {
                    this.width = AppUtils.dpToPxRoundedInt(57)
                    this.height = AppUtils.dpToPxRoundedInt(57)
                    this.horizontalBias = 0f
                }
            }
            else -> {
                layoutParams.apply {
                    this.width = AppUtils.dpToPxRoundedInt(47)
                    this.height = AppUtils.dpToPxRoundedInt(47)
                    this.horizontalBias = 1f
                }
            }
        }
        // Both branches set width, height and bias, so no size from an earlier bind of the same
        // view carries over.
        imageView.layoutParams = layoutParams
    }
}
