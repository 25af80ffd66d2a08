/*
 * Defines callbacks that report updated bottom menu cache counters, a refresh flag, or a removed
 * cache key.
 */
package com.telvilia.appbaseui.menu

interface BottomMenuCache {

    interface CacheListener {
        fun onCacheUpdated(menuCounter: Long, unReadWelfareCount: Long, unAckTaskCount: Long, isNeedRefresh: Boolean);

        fun onCacheKeyRemoved(key: String)
    }
}
