package com.telvilia.vgo.module.profiler.widget.photos.manager

import android.content.Context
import android.content.Intent
import com.telvilia.widget.widget.ui.picture.PictureActivity

/**
 * The photo viewer of the album screen: pages through the album's photos full screen, opening at
 * the tapped one. Someone else's album ([start]'s viewAlbum) may not be screenshot.
 */
class PhotoViewActivity : PictureActivity() {

    companion object {
        /** Opens the viewer on [photos] (see PhotosViewHelper.convert) at [index]. */
        @JvmStatic
        fun start(context: Context, photos: ArrayList<String>, index: Int, viewAlbum: Boolean) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putStringArrayListExtra("pictureUriArray", photos)
            intent.putExtra("pictureUriArraySelected", photos.getOrNull(index)?.substringAfter(' '))
            intent.putExtra("hasLowUri", true)
            intent.putExtra("preventCapture", viewAlbum)
            context.startActivity(intent)
        }
    }
}
