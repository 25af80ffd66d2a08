package app.core

import app.opening.ads.ChannelStats

/** Told the outcome of installing a downloaded game package (code 0 on success). */
fun interface PackageCallback {
    fun onResult(result: ChannelStats)
}
