package picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Opens the image picker for a single picture and reads its result back in onActivityResult.
 */
object FileAdapter {

    /** Starts the single-image gallery; the pick comes back to [activity] under [requestCode]. */
    @JvmStatic
    fun openGallery(activity: Activity, requestCode: Int) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(requestCode)
    }

    /** Starts the single-image gallery from [fragment]; the pick comes back to [listener]. */
    @JvmStatic
    fun openGallery(fragment: androidx.fragment.app.Fragment, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(listener)
    }

    /** Starts the single-image gallery from [activity]; the pick comes back to [listener]. */
    @JvmStatic
    fun pickImage(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(listener)
    }

    /** The media picked in the result [data]; empty when nothing was picked. */
    @JvmStatic
    fun obtainSelectedMedia(data: Intent?): ArrayList<LocalMedia> =
        if (data == null) ArrayList() else PictureSelector.obtainSelectorList(data)

    /** Loads the picker's thumbnails with Glide. */
    internal object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
