package com.telvilia.vgo.module.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.h_2
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FunctionHandler
import com.telvilia.widget.widget.view.VImageView
import app.dispatch3.MultiActionHolder
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Wraps a RecyclerView inflated from its own layout; the holder keeps that view twice, under tag
 * 8.
 */
class MomentImagesGridView : FrameLayout {
    private val binding: MultiActionHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(getContext()).inflate(2131558987, null, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = rootView as RecyclerView
        val holder = MultiActionHolder(recyclerView, 8, recyclerView)
        addView(recyclerView)
        binding = holder
    }

    private var adapter: RecyclerView.ItemDecoration? = null
    internal var momentImgFixedSizeCache: ConcurrentHashMap<String, Pair<Int, Int>>? = null

    /**
     * Stores the given map itself, so entries can be shared with the caller.
     */
    fun setMomentImgFixedSizeCache(cache: ConcurrentHashMap<String, Pair<Int, Int>>) {
        momentImgFixedSizeCache = cache
    }

    /**
     * Shows [images]: one image alone at its own size (see ImageSizeListener), two or four in two
     * columns, more in three, each of those square. A tap on an image is a tap on this grid.
     * [isSelfPost] is taken for the caller's sake; the images show the same either way.
     */
    fun bind(images: List<String>, isSelfPost: Boolean) {
        val recyclerView = binding.root as RecyclerView
        val spanCount = when (images.size) {
            1 -> 1
            2, 4 -> 2
            else -> 3
        }
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        if (adapter == null) {
            adapter = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.set(0, 0, itemSpacing, itemSpacing)
                }
            }.also { recyclerView.addItemDecoration(it) }
        }
        recyclerView.adapter = ImagesAdapter(this, images, spanCount)
    }

    /** Loads [url] into [view], sizing a lone image to the loaded bitmap; the cells of a grid stay square. */
    private class ImagesAdapter(
        private val gridView: MomentImagesGridView,
        private val images: List<String>,
        private val spanCount: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val loader = FunctionHandler(
            2, gridView, MomentImagesGridView::class.java, "loadImage",
            "loadImage(Lcom/telvilia/widget/widget/view/VImageView;Ljava/lang/String;)V", 0, 0
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = VImageView(parent.context, null)
            imageView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            imageView.setOnClickListener { gridView.performClick() }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as VImageView
            val url = images[position]
            val lp = imageView.layoutParams
            val cached = gridView.momentImgFixedSizeCache?.get(url)
            if (spanCount == 1 && cached != null) {
                lp.width = cached.first
                lp.height = cached.second
            } else if (spanCount > 1) {
                // A cell of the grid: its column's width, and as high (a square).
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageView.aspectRatio = 1f
            }
            imageView.layoutParams = lp
            if (spanCount == 1) loader.invoke(imageView, url) else VImageView.loadImage(imageView, url)
        }

        override fun getItemCount(): Int = images.size
    }

    companion object {
        // 11dp converted to pixels using the application display density
        private val itemSpacing: Int =
            h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 11f, 0.5f).toInt()
    }
}
