package com.google.android.gms.internal.measurement

import android.net.Uri

/** The Google services settings provider that the app's Gservices string cache reads. */
object GservicesUris {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")

    /** Answers every setting under the prefixes given as selection arguments. */
    @JvmField
    val CONTENT_PREFIX_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices/prefix")
}
