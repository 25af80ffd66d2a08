package Xa

import app.confirm.ClickActionDispatcher

/** Callbacks into the room screen's views, each held only while its view exists. */
object RoomUiCallbacks {
    /** The bottom bar's handler; set when the bar's view is created, cleared when it is destroyed. */
    @JvmField
    var bottomBarCallback: ClickActionDispatcher? = null
}
