package app.gamecore

import app.opening.ads.ChannelStats

/**
 * What downloading the game runtime core produced: the outcome of unzipping it and of copying it
 * into place (each with retCode 0 on success and retMsg); null when that step did not run.
 */
class CoreDownloadResult(
    @JvmField var unzipResult: ChannelStats?,
    @JvmField var copyResult: ChannelStats?,
)
