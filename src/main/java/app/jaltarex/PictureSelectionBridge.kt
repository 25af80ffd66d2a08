package app.jaltarex

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.engine.CropFileEngine

/*
 * Bridges from NavigationAction's picker calls to PictureSelector's public API. A selection model
 * keeps its options in a SelectorConfig that it registers with SelectorProviders when it is made,
 * so the newest registered config is the one of the model just made.
 */

/** The options of this selection (the config the model registered when it was made). */
internal val PictureSelectionModel.viewModel: SelectorConfig
    get() = SelectorProviders.getInstance().selectorConfig

/** The crop step run on the picked picture before it is returned. */
internal var SelectorConfig.resultListener: CropFileEngine?
    get() = cropFileEngine
    set(value) {
        cropFileEngine = value
    }

/** Single (1) or multiple (2) selection. */
internal fun PictureSelectionModel.setMediaType(mode: Int) {
    setSelectionMode(mode)
}

/** A single pick goes on to its crop and back at once, without a confirm step. */
internal fun PictureSelectionModel.prepare() {
    isDirectReturnSingle(true)
}

/** Opens the picker; the result comes back to the activity under [requestCode]. */
internal fun PictureSelectionModel.start(requestCode: Int) {
    forResult(requestCode)
}
