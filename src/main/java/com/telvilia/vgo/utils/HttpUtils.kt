package com.telvilia.vgo.utils

import download.DownloadListener

/** Plain HTTP downloads outside the app's backend, such as a sign-in provider's profile picture. */
object HttpUtils {

    /** The callback of such a download: told when it could not be made or saved. */
    interface DownloadFileCallback : DownloadListener
}
