package app.crop

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.util.ArrayList

/**
 * A uCrop request for one picked image: [of] takes the source, the destination and the picker's
 * list of picked paths; [options] holds the crop options, [start] opens the crop screen for
 * [Fragment]'s result.
 */
class ResultCallback private constructor(
    val inputUri: Uri,
    val outputUri: Uri,
    val dataSource: ArrayList<String>,
) {
    val options: Bundle = Bundle()

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val cropOptions = UCrop.Options()
        cropOptions.optionBundle.putAll(options)
        cropOptions.optionBundle.putStringArrayList("com.yalantis.ucrop.CropTotalDataSource", dataSource)
        val intent = UCrop.of(inputUri, outputUri).withOptions(cropOptions).getIntent(context)
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun of(inputUri: Uri, outputUri: Uri, dataSource: ArrayList<String>): ResultCallback =
            ResultCallback(inputUri, outputUri, dataSource)
    }
}
