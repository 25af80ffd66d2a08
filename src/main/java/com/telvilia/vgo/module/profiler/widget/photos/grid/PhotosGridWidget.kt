/*
 * Shows pictures in a non-scrolling grid of three columns, with more and like buttons. Taps on a
 * picture, on more and on like all go to PhotoGridClickHandler with this widget. The handler can
 * then read the widget's state, such as onItemClick, selected, label and selectedPictureUrl. The
 * lateinit viewModel must be assigned from outside before anything reads it.
 */
package com.telvilia.vgo.module.profiler.widget.photos.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import app.family.credit.MultiTypeAdapter
import gridbinding.FriendItemBinding
import photos.PhotoGridClickHandler as PhotosGridHandler
import app.photos.UserPhotoViewModel
import app.view.setOnSafeClickListener

class PhotosGridWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, defaultValue) {

    val adapter = MultiTypeAdapter(5)
    val binding: FriendItemBinding = FriendItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            rvPicture.layoutManager = NoScrollGridLayoutManager(context, 3)
            rvPicture.adapter = adapter
            // The adapter passes the tapped item, untyped, on to the handler.
            adapter.callback = { item: Any? -> PhotosGridHandler.onPictureClick(this@PhotosGridWidget, item) }
            btnMore.setOnSafeClickListener { PhotosGridHandler.onMoreClick(this@PhotosGridWidget) }
            llLike.setOnSafeClickListener { PhotosGridHandler.onLikeClick(this@PhotosGridWidget) }
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UserPhotoViewModel
    /**
     * The renamed accessors avoid a JVM signature clash with the explicit getOnItemClick and
     * setOnItemClick functions below.
     */
    @get:JvmName("getOnItemClickValue") @set:JvmName("setOnItemClickValue") var onItemClick: OnItemClick? = null
    /**
     * The renamed setter keeps the generated setSelected(Boolean) from overriding View.setSelected
     * by accident.
     */
    @set:JvmName("setSelectedValue")
    var selected = false
    var label: String? = null
    /** The url of the picture last tapped, which the viewer opens at. */
    var selectedPictureUrl: String? = null

    fun getOnItemClick(): OnItemClick? {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: OnItemClick?) {
        this.onItemClick = onItemClick
    }

    interface OnItemClick {
        fun onMoreClick()
        fun onLikeClick()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
