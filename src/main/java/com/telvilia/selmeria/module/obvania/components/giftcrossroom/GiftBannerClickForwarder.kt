/*
 * Relays each content click to the widget's onClickContentListener, which is read at click time;
 * the click is dropped when that listener is null.
 */
package com.telvilia.selmeria.module.obvania.components.giftcrossroom

internal class GiftBannerClickForwarder(
    private val widget: GiftBannerCrossRoomAnimWidget
) : GiftBannerCrossRoomAnimContent.OnClickListener {

    override fun onClick(type: Int?, name: String?, statType: String, statCode: String) {
        widget.onClickContentListener?.onClick(type, name, statType, statCode)
    }
}
