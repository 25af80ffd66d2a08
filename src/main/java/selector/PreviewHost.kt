package selector

import app.ui.binding.CallbackAdapter

/**
 * A preview page that hands taps on its photo to the preview screen's panel callback: a tap
 * toggles the bars, or leaves, as the screen's back press does (CallbackAdapter.onViewTap).
 */
interface PreviewHost {
    val panelCallback: CallbackAdapter?
}
