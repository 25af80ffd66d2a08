package app.ui.agent

import com.telvilia.appbaseui.cache.BottomCacheDialog

/** Ties the cache dialog to the settings screen, whose cache item shows the size after clearing. */
class CacheListener(override val host: SubSettingFragment) : BottomCacheDialog.CacheListener
