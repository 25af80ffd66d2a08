package com.telvilia.appbase.common.netresource

import prinolia.PrinoLiaFragment

interface NetResourcePreDownloadApply {
    /**
     * Returns Any, so callers must cast to whatever result they expect.
     */
    fun apply(fragment: PrinoLiaFragment) : Any
}
