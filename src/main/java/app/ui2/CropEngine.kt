/*
 * Starts a uCrop crop screen whenever the picture selector hands over an image to crop. The crop
 * size and selection mode chosen by PhotoPickTask come in through the constructor. onStartCrop
 * turns them into an option Bundle, copies that into a uCrop options object and starts the crop
 * activity from the picker's fragment. In multiple-selection mode it offers a list of identical
 * aspect ratios, otherwise one fixed ratio, and both modes cap the output at the crop size.
 */
package app.ui2

import android.net.Uri
import android.os.Bundle
import com.luck.picture.lib.engine.CropFileEngine
import app.log.LogUtil
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop as UCropRequest
import com.yalantis.ucrop.model.AspectRatio as CropAspectRatio
import java.util.ArrayList

/**
 * cropHintMode is the selection mode passed on by PhotoPickTask, where 2 means multiple selection;
 * 2 is the only value treated specially here.
 */
class CropEngine(val cropHintMode:Int, val multipleCount: Int?, val cropWidth:Int, val cropHeight:Int
    ):CropFileEngine {
    override fun onStartCrop(fragment: Fragment, sourceUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // Start crop activity (uCrop).
        LogUtil.info("PhotoUtils", "pickImageCustom crop, srcUri:" + sourceUri.path + ", destinationUri:" + destinationUri)
        val uCrop = UCropRequest.of(sourceUri, destinationUri)
        val options = Bundle()
        if (cropHintMode == 2) {
            // Throws if multipleCount is null in mode 2; PhotoPickTask only picks mode 2 when
            // maxCount is non-null and positive.
            val count = multipleCount!!
            // One entry per selectable image, all with the same ratio and no title: a count of 3
            // with a 300x200 crop gives three 300:200 entries.
            val aspectRatios =
                Array(count) { CropAspectRatio(null, cropWidth.toFloat(), cropHeight.toFloat()) }
            // With a count of 0 no ratio keys are written, so only the max size and the frame flag
            // reach uCrop.
            if (count != 0) {
                val ratios = aspectRatios.copyOf()
                val ratioX = options.getFloat("com.yalantis.ucrop.AspectRatioX", 0.0f)
                val ratioY = options.getFloat("com.yalantis.ucrop.AspectRatioY", 0.0f)
                // The first ratio is the default one unless a ratio was already set.
                if (ratios.isNotEmpty() && ratioX <= 0.0f && ratioY <= 0.0f) {
                    val first = ratios[0]
                    options.putFloat("com.yalantis.ucrop.AspectRatioX", first.aspectRatioX)
                    options.putFloat("com.yalantis.ucrop.AspectRatioY", first.aspectRatioY)
                }
                options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", ArrayList(ratios.asList()))
            }
        } else {
            // Single mode fixes the ratio to the crop size, so 400x300 locks the frame to 4:3.
            options.putFloat("com.yalantis.ucrop.AspectRatioX", cropWidth.toFloat())
            options.putFloat("com.yalantis.ucrop.AspectRatioY", cropHeight.toFloat())
        }
        // The crop size also bounds the output resolution, in both modes.
        options.putInt("com.yalantis.ucrop.MaxSizeX", cropWidth)
        options.putInt("com.yalantis.ucrop.MaxSizeY", cropHeight)
        options.putBoolean("com.yalantis.ucrop.ShowCropFrame", true)
        // The request gets a fresh Options object whose bundle receives every key built above.
        uCrop.withOptions(UCropRequest.Options().apply { optionBundle.putAll(options) })
        // The picker's request code, which its result handler matches.
        fragment.startActivityForResult(uCrop.getIntent(fragment.requireContext()), requestCode)
    }
}
