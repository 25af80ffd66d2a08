package app.dispatch

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import java.util.ArrayList

/**
 * What a media request asks the picker for: how many pictures, whether the user must grant full
 * access to the gallery, and the crop frame's aspect ratio (none when not cropped).
 */
class MediaReqConfig private constructor() {
    var maxCount: Int = 9
        private set
    var fullPermission: Boolean = false
        private set
    var cropRatioX: Int = 0
        private set
    var cropRatioY: Int = 0
        private set

    /** Just one picture. */
    fun singleMedia(): MediaReqConfig = apply { maxCount = 1 }

    /** Needs access to the whole gallery, not a partial selection. */
    fun withFullPermission(): MediaReqConfig = apply { fullPermission = true }

    /** Each picture is cropped to [ratioX]:[ratioY] before it is handed back. */
    fun withCrop(ratioX: Int, ratioY: Int): MediaReqConfig = apply {
        cropRatioX = ratioX
        cropRatioY = ratioY
    }

    val cropped: Boolean
        get() = cropRatioX > 0 && cropRatioY > 0

    companion object {
        @JvmStatic
        fun build(): MediaReqConfig = MediaReqConfig()
    }
}

/** One picture handed back by a media request: its local file path (the cropped one when cropped). */
data class MediaReqResult(val path: String, val mimeType: String?)

/**
 * Opens the gallery as [config] asks and hands the picked pictures to [onResult]; a cancelled pick
 * hands an empty list.
 */
fun Fragment.launchMediaReq(config: MediaReqConfig, onResult: (List<MediaReqResult>) -> Unit) {
    val model = PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(MediaReqImageEngine)
        .setSelectionMode(if (config.maxCount == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
        .setMaxSelectNum(config.maxCount)
    if (config.cropped) {
        model.setCropEngine(MediaReqCropEngine(config.cropRatioX, config.cropRatioY))
    }
    model.forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            onResult(result.orEmpty().mapNotNull { media ->
                media.availablePath?.let { MediaReqResult(it, media.mimeType) }
            })
        }

        override fun onCancel() {
            onResult(emptyList())
        }
    })
}

/** Crops with uCrop at a fixed aspect ratio; the picker reads the cropped file back itself. */
private class MediaReqCropEngine(val ratioX: Int, val ratioY: Int) : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val intent = UCrop.of(srcUri, destinationUri)
            .withAspectRatio(ratioX.toFloat(), ratioY.toFloat())
            .getIntent(fragment.requireContext())
        fragment.startActivityForResult(intent, requestCode)
    }
}

/** Loads the picker's thumbnails with Glide. */
private object MediaReqImageEngine : ImageEngine {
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
