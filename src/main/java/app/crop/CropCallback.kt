package app.crop

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * A crop of a picked image by uCrop, told apart by [kind]. Kind 17: an image for a room task,
 * cropped freely (any frame the user draws). The picker reads the cropped file back itself.
 */
class CropCallback(private val kind: Int) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options().apply {
            setFreeStyleCropEnabled(true)
        }
        val intent = UCrop.of(srcUri, destinationUri)
            .withOptions(options)
            .getIntent(fragment.requireContext())
        fragment.startActivityForResult(intent, requestCode)
    }
}
