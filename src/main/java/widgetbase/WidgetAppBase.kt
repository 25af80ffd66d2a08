package widgetbase

import android.app.Application

/**
 * Entry of the widget module: the application registers itself here at start-up. Reading
 * widgetAppBaseInterface before that throws, which is how widgets check the module is ready.
 */
object WidgetAppBase {
    lateinit var widgetAppBaseInterface: Application
}
