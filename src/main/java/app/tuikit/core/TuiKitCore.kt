package app.tuikit.core

import android.content.Context
import app.tuikit.TuiKitConfigProvider
import app.tuikit.TuiKitConfigs

/** The IM UI kit's process state: the application context and the configuration it runs with. */
object TuiKitCore {
    @JvmField
    var appContext: Context? = null

    @JvmField
    var configs: TuiKitConfigs = TuiKitConfigProvider.getConfigs()
}
