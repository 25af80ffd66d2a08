package android.support.v4.media.session

import android.os.Parcelable

/**
 * MediaSessionCompat's result-receiver wrapper is package-private in the media library; its
 * creator is reached from this package for the app's merged creator.
 */
object ResultReceiverWrapperCreator {
    @JvmField
    val CREATOR: Parcelable.Creator<out Parcelable> = MediaSessionCompat.ResultReceiverWrapper.CREATOR
}
