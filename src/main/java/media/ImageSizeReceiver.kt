package media

import com.luck.picture.lib.PictureSelectorPreviewFragment

/**
 * Hands an image's measured size to the picture preview screen, as the screen's own size callbacks
 * do: the screen fits its preview to the size. The screen's method for it is private, so it is
 * looked up by name.
 */
object ImageSizeReceiver {
    private val changeViewParams by lazy {
        PictureSelectorPreviewFragment::class.java
            .getDeclaredMethod("changeViewParams", IntArray::class.java)
            .apply { isAccessible = true }
    }

    @JvmStatic
    fun onSizeLoaded(fragment: PictureSelectorPreviewFragment, size: IntArray) {
        changeViewParams.invoke(fragment, size)
    }
}
