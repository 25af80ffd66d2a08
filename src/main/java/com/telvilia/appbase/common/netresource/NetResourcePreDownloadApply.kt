package com.telvilia.appbase.common.netresource

interface NetResourcePreDownloadApply {
    /**
     * Returns Any?, so callers must cast to whatever result they expect; null means nothing to
     * pre-download.
     */
    suspend fun apply() : Any?
}
