package androidx.media3.exoplayer

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * The app's square crop of a picked photo (not media3 code), done by uCrop: kind 3
 * crops a profile or cover photo to 1:1, shown through a round mask when [circle] is set. The
 * picker reads the cropped file back itself.
 */
class SquareCropEngine(private val circle: Boolean, private val kind: Int) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(circle)
            setShowCropFrame(!circle)
            setShowCropGrid(!circle)
            setHideBottomControls(true)
        }
        val intent = UCrop.of(srcUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .getIntent(fragment.requireContext())
        fragment.startActivityForResult(intent, requestCode)
    }
}
