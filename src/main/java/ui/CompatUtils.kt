package ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.material.resources.MaterialResources

/**
 * Small compatibility helpers: colours read from styled attributes and argument bundles.
 */
object CompatUtils {

    /**
     * The colour list at [index] of [array]: a colour resource (with its states) or a plain colour.
     * The attribute must be set.
     */
    @JvmStatic
    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList =
        MaterialResources.getColorStateList(context, array, index)!!

    /** A bundle holding each pair's value under its key. */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
