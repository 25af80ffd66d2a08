package selector

import android.content.Context
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * A picture selector page of the app (PictureSelector's common fragment): it opens what the
 * library keeps protected to the callbacks that finish its camera and system-picker requests.
 */
open class BasePictureFragment : PictureCommonFragment() {

    /** The selector's settings for this page. */
    val config: SelectorConfig
        get() = selectorConfig

    public override fun getAppContext(): Context = super.getAppContext()

    /** Before the camera opens: the permission explanation shown while asking is hidden. */
    fun prepareCamera() {
        onPermissionExplainEvent(false, null)
    }

    /** Nothing was picked: the page closes. */
    fun onEmptyResult() {
        onKeyBackFragmentFinish()
    }

    /** The media entry of the picked file at [path] (a content uri or file path). */
    fun buildMedia(path: String): LocalMedia = buildLocalMedia(path)

    /** Hands the selected media on (after the configured transforms). */
    fun dispatchSelectResult() {
        dispatchTransformResult()
    }
}
