package com.telvilia.vgo.module.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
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

    companion object {
        // 11dp converted to pixels using the application display density
        private val itemSpacing: Int =
            h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 11f, 0.5f).toInt()
    }
}
