/*
 * Forwards a tap on the web-game content to the widget's click listener, with "1" and the type as
 * text, then reports type and code as a click event.
 */
package com.telvilia.selmeria.module.obvania.components.webgame

import app.ui.dispatch3.AnalyticsEvent

class WebGameClickListener(val widget: WebLorneNoAnimWidget) : WebLorneNoAnimContent.OnClickListener {

    override fun onContentClick(roomId: String?, type: Int, code: Int, roomType: Int?) {
        widget.onClickContentListener?.onClick(roomType, roomId, "1", type.toString())

        AnalyticsEvent("region_ba_webgame_click", 7).apply {
            putInt(type, "type")
            putInt(code, "code")
        }.report()
    }
}
