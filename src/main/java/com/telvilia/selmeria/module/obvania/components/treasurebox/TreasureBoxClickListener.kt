/*
 * Forwards a row tap to the owning widget's content listener with the seat type first, then the
 * room id, "4" and "-1".
 */
package com.telvilia.selmeria.module.obvania.components.treasurebox

class TreasureBoxClickListener(private val widget: TreasureBoxObvaNiaWidget): TreasureBoxBroadcastContent.OnClickListener {
    override fun onClick(roomId: String?, seatType: Int?) {
        widget.onClickContentListener?.onClick(seatType, roomId, "4", "-1")
    }
}
