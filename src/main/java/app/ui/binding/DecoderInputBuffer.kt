package app.ui.binding

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * A gallery pick being set up on [selector] for the media of [chooseMode] (1: images): the
 * picker's [config] is filled in, then [forResult] or [forResultCallback] opens it.
 */
class DecoderInputBuffer(selector: PictureSelector, chooseMode: Int) {

    /** What the picker is opened with. */
    class Config {
        var imageEngine: ImageEngine? = null
        var cropEngine: CropFileEngine? = null
        var isGif: Boolean = false

        /** Mime types handed back as picked, without cropping (GIFs keep their animation). */
        val mimeTypes = ArrayList<String>()

        /** The selection mode set by [setSelectionMode] (1: one item, 2: several). */
        var selectionMode: Int = 1

        /** How many items a multiple selection may take. */
        var maxSelectCount: Int = 1

        /** Compresses the picked files before they are handed back, when [useFileEngine] is set. */
        var fileEngine: CompressFileEngine? = null
        var useFileEngine: Boolean = false

        /** Whether a picked image can be opened full size before it is confirmed. */
        var previewEnabled: Boolean = false
    }

    private val model = PictureSelectionModel(selector, chooseMode)
    val config = Config()
    private var cropEnabled = false

    /** 1: one item (SelectModeConfig.SINGLE), 2: several. */
    fun setSelectionMode(mode: Int) {
        config.selectionMode = mode
        model.setSelectionMode(mode)
        if (mode == 1) model.setMaxSelectNum(1)
    }

    /** The picked image goes through [Config.cropEngine] before it is handed back. */
    fun enableCrop() {
        cropEnabled = true
    }

    /** Opens the picker; the result comes back to the screen under [requestCode]. */
    fun forResult(requestCode: Int) {
        applyConfig()
        model.forResult(requestCode)
    }

    /** A single pick returns at once, without a confirm step. */
    fun singleReturn() {
        model.isDirectReturnSingle(true)
    }

    /** Opens the picker; the result comes back to [listener] (the same as [forResultCallback]). */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>) = forResultCallback(listener)

    /** Opens the picker; the result comes back to [listener]. */
    fun forResultCallback(listener: OnResultCallbackListener<LocalMedia>) {
        applyConfig()
        model.forResult(listener)
    }

    private fun applyConfig() {
        config.imageEngine?.let { model.setImageEngine(it) }
        if (cropEnabled) config.cropEngine?.let { model.setCropEngine(it) }
        model.isGif(config.isGif)
        if (config.previewEnabled) model.isPreviewImage(true)
        if (config.selectionMode == 2) model.setMaxSelectNum(config.maxSelectCount)
        if (config.useFileEngine) config.fileEngine?.let { model.setCompressEngine(it) }
        if (config.mimeTypes.isNotEmpty()) model.setSkipCropMimeType(*config.mimeTypes.toTypedArray())
    }
}
