package app.picker

import android.widget.TextView
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.adapter.PicturePreviewAdapter
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.magical.BuildRecycleItemViewParams
import com.luck.picture.lib.magical.MagicalView
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.widget.PreviewBottomNavBar
import com.luck.picture.lib.widget.PreviewTitleBar
import java.util.ArrayList

/**
 * The picker's full-screen photo preview: the library's preview screen, with its state opened under
 * the names the page callback (PageChangeListener kind 7) and the magical-view resize use.
 */
open class PhotoPreviewFragment : PictureSelectorPreviewFragment() {
    /** The view that hosts the enter/exit transition of the shown photo. */
    fun previewMagicalView(): MagicalView = magicalView

    val mediaList: ArrayList<LocalMedia> get() = mData
    val pageWidth: Int get() = screenWidth
    val checkBox: TextView get() = tvSelected
    val toolbar: PreviewTitleBar get() = titleBar
    val bottomBar: PreviewBottomNavBar get() = bottomNarBar
    val holderAdapter: PicturePreviewAdapter get() = viewPageAdapter
    var currentIndex: Int
        get() = curPosition
        set(value) { curPosition = value }
    val totalCount: Int get() = totalNum
    val externalPreview: Boolean get() = isExternalPreview
    val hasMore: Boolean get() = isHasMore

    // Under the names the preview's back and title callbacks (app.ui.binding.CallbackAdapter) use.
    val config: SelectorConfig get() = selectorConfig
    var animating: Boolean
        get() = isAnimationStart
        set(value) { isAnimationStart = value }
    val toolbarViews: List<android.view.View> get() = mAnimViews
    val bottomPreview: Boolean get() = isInternalBottomPreview

    /** Shows the status bar again after the bars come back (the library's showFullScreenStatusBar). */
    fun restoreBarState() {
        callPrivate("showFullScreenStatusBar")
    }

    /** Leaves an external preview without the zoom effect (the library's handleExternalPreviewBack). */
    fun exitExternalPreview() {
        callPrivate("handleExternalPreviewBack")
    }

    /** Leaves the preview back to the picker (the library's onBackCurrentFragment). */
    fun closePreview() {
        onBackCurrentFragment()
    }

    private fun callPrivate(name: String) {
        PictureSelectorPreviewFragment::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)
    }

    /** True while the next page is being queried. */
    var loadingMore: Boolean = false

    val viewModel: PreviewConfig get() = PreviewConfig(selectorConfig)

    /** The selector settings the page callback reads. */
    class PreviewConfig(private val config: SelectorConfig) {
        fun selectedItems(): ArrayList<LocalMedia> = config.selectedResult
        val autoPlayVideo: Boolean get() = config.isAutoVideoPlay
        val loadMoreEnabled: Boolean get() = config.isPageStrategy
    }

    /** Whether the video on the current page is playing. */
    fun isVideoPlaying(): Boolean = viewPageAdapter?.isPlaying(viewPager.currentItem) == true

    /** Hands the image's size to [callback], reading it from the file when the media does not know it. */
    fun measureImage(media: LocalMedia, resize: Boolean, callback: OnCallbackListener<IntArray>) {
        if (MediaUtils.isLongImage(media.width, media.height)) {
            callback.onCall(intArrayOf(screenWidth, screenHeight))
            return
        }
        if ((media.width <= 0 || media.height <= 0) && !resize) {
            MediaUtils.getImageSize(context, media.availablePath, SizeListener(media, callback))
        } else {
            callback.onCall(intArrayOf(media.width, media.height))
        }
    }

    /** As [measureImage], for a video. */
    fun measureVideo(media: LocalMedia, resize: Boolean, callback: OnCallbackListener<IntArray>) {
        if ((media.width <= 0 || media.height <= 0) && !resize) {
            MediaUtils.getVideoSize(context, media.availablePath, SizeListener(media, callback))
        } else {
            callback.onCall(intArrayOf(media.width, media.height))
        }
    }

    private class SizeListener(
        val media: LocalMedia,
        val callback: OnCallbackListener<IntArray>,
    ) : OnCallbackListener<MediaExtraInfo> {
        override fun onCall(data: MediaExtraInfo) {
            if (data.width > 0) media.width = data.width
            if (data.height > 0) media.height = data.height
            callback.onCall(intArrayOf(media.width, media.height))
        }
    }

    /** Fits the magical view to the page's media size and the grid item it opened from. */
    fun applyMediaSize(width: Int, height: Int, position: Int) {
        magicalView.changeRealScreenHeight(width, height, true)
        val viewParams = BuildRecycleItemViewParams.getItemViewParams(if (isShowCamera) position + 1 else position)
        if (viewParams == null || width == 0 || height == 0) {
            magicalView.setViewParams(0, 0, 0, 0, width, height)
        } else {
            magicalView.setViewParams(viewParams.left, viewParams.top, viewParams.width, viewParams.height, width, height)
        }
    }

    /** The measured size of the page at [position]; kind 0 is a video, 1 an image. */
    class Callback(
        val fragment: PhotoPreviewFragment,
        val position: Int,
        val kind: Int,
    ) : OnCallbackListener<IntArray> {
        override fun onCall(data: IntArray) {
            fragment.applyMediaSize(data[0], data[1], position)
        }
    }

    /** Queries the next page of the album and appends it to the pages. */
    fun loadMore() {
        loadingMore = true
        mPage++
        val listener = object : OnQueryDataResultListener<LocalMedia>() {
            override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                loadingMore = false
                if (!isAdded) return
                this@PhotoPreviewFragment.isHasMore = isHasMore
                if (isHasMore) {
                    if (result.size > 0) {
                        val oldStart = mData.size
                        mData.addAll(result)
                        viewPageAdapter.notifyItemRangeInserted(oldStart, result.size)
                    } else {
                        loadMore()
                    }
                }
            }
        }
        val engine = selectorConfig.loaderDataEngine
        if (engine != null) {
            engine.loadMoreMediaData(context, mBucketId, mPage, selectorConfig.pageSize, selectorConfig.pageSize, listener)
        } else {
            mLoader.loadPageMediaData(mBucketId, mPage, selectorConfig.pageSize, listener)
        }
    }

    companion object {
        /**
         * The real size ([size]: width, height) of the media shown in [fragment] was read: the
         * preview fits its transition view to it (the library's changeViewParams).
         */
        @JvmStatic
        fun handleResult(fragment: PhotoPreviewFragment, size: IntArray) {
            PictureSelectorPreviewFragment::class.java.getDeclaredMethod("changeViewParams", IntArray::class.java)
                .apply { isAccessible = true }
                .invoke(fragment, size)
        }
    }
}
