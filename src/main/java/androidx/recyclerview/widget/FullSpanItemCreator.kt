package androidx.recyclerview.widget

import android.os.Parcelable

/**
 * StaggeredGridLayoutManager's full-span item is package-private in RecyclerView; its creator is
 * reached from this package for the app's merged creator.
 */
object FullSpanItemCreator {
    @JvmField
    val CREATOR: Parcelable.Creator<out Parcelable> = StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem.CREATOR
}
