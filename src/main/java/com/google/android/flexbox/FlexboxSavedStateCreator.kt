package com.google.android.flexbox

import android.os.Parcelable

/**
 * FlexboxLayoutManager's saved state is a private nested class of the flexbox library; its
 * public creator is looked up by name from this package for the app's merged creator.
 */
object FlexboxSavedStateCreator {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<out Parcelable> =
        Class.forName("com.google.android.flexbox.FlexboxLayoutManager\$SavedState")
            .getField("CREATOR")
            .apply { isAccessible = true }
            .get(null) as Parcelable.Creator<out Parcelable>
}
