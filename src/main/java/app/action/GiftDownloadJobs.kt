package app.action

/*
 * The gift download events in the call form the download code uses: each runs its job at once in
 * the caller's coroutine (the jobs never suspend).
 */

/** Publishes that [giftId] started downloading (see the GiftDownloadPostJob class). */
internal fun GiftDownloadPostJob(giftId: Long) {
    GiftDownloadPostJob(giftId, null).invoke(null, null)
}

/** Publishes the download progress change of [giftId] (see the GiftDownloadSyncJob class). */
internal fun GiftDownloadSyncJob(giftId: Long) {
    GiftDownloadSyncJob(giftId, null).invoke(null, null)
}

/** Publishes that the download of [giftId] finished (see the GiftDownloadClearJob class). */
internal fun GiftDownloadClearJob(giftId: Long) {
    GiftDownloadClearJob(giftId, null).invoke(null, null)
}
