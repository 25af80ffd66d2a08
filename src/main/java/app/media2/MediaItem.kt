package app.media2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * One shared media item (a photo or a video); [parameters] carries its extra key-value data.
 */
abstract class MediaItem : Parcelable {
    /** 1 for a photo, 2 for a video. */
    abstract val type: Int
    val parameters: Bundle

    constructor(builder: MediaItemBuilder) {
        parameters = Bundle(builder.parameters)
    }

    constructor(parcel: Parcel) {
        parameters = parcel.readBundle(javaClass.classLoader) ?: Bundle()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(parameters)
    }
}

/** Collects the fields of a media item before it is built. */
abstract class MediaItemBuilder {
    val parameters: Bundle = Bundle()
}

/** Collects the fields of a [PhotoItem]. [kind] is not used. */
class PhotoItemBuilder(val kind: Int) : MediaItemBuilder() {
    var bitmap: android.graphics.Bitmap? = null
    var uri: android.net.Uri? = null
    var flag: Boolean = false
    var caption: String? = null
}

/** Collects the fields of a [VideoItem]. [kind] is not used. */
class VideoItemBuilder(val kind: Int) : MediaItemBuilder() {
    var uri: android.net.Uri? = null
}
