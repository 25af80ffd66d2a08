/*
 * Forwards a content click to the widget's onClickContentListener with the fixed arguments "3" and
 * "-1", or does nothing if none is set.
 */
package com.telvilia.selmeria.module.obvania.components.valnoto

class ValnoToClickAdapter(
    private val widget: ValnoToObvaNiaWidget
) : ValnoToBroadcastContent.OnClickListener {

    override fun onContentClick(roomId: String?, roomCountry: Int?) {
        // roomCountry comes first and roomId second, the reverse of the callback's order.
        widget.onClickContentListener?.onClick(roomCountry, roomId, "3", "-1")
    }

}
