/*
 * Forwards a content click to the widget's onClickContentListener with the fixed arguments "5" and
 * "-1", and does nothing if no listener is set.
 */
package com.telvilia.selmeria.module.obvania.components.belrilor

class BelriLorClickAdapter(
    private val widget: BelriLorObvaNiaWidget
) : BelriLorBroadcastContent.OnClickListener {

    override fun onContentClick(roomId: String?, roomCountry: Int?) {
        // The order differs from the callback: roomCountry comes first and roomId second.
        widget.onClickContentListener?.onClick(roomCountry, roomId, "5", "-1")
    }

}
