package photo

import com.luck.picture.lib.config.SelectorProviders

/** Drops the picture picker's pending selection options when no picker can be opened. */
object PhotoCleanup {
    @JvmStatic
    fun clear() {
        SelectorProviders.getInstance().destroy()
    }
}
