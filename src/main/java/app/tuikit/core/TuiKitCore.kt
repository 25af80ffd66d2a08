package app.tuikit.core

import android.content.Context
import app.tuikit.TuiKitConfigProvider
import app.tuikit.TuiKitConfigs
import com.telvilia.vgo.MyApplication
import im.AppContext

/** The IM UI kit's process state: the application context and the configuration it runs with. */
object TuiKitCore {
    /** The same context as the IM classes' [AppContext.app], which holds it. */
    var appContext: Context?
        get() = AppContext.app
        set(value) {
            AppContext.app = value as MyApplication?
        }

    @JvmField
    var configs: TuiKitConfigs = TuiKitConfigProvider.getConfigs()
}
