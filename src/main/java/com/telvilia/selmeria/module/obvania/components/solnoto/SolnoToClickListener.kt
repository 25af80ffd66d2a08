/*
 * Forwards a row tap to the owning widget's content listener with the seat type first, then the
 * target value and two fixed "-1" strings.
 */
package com.telvilia.selmeria.module.obvania.components.solnoto

class SolnoToClickListener(private val widget: SolnoToObvaNiaWidget): SolnoToBroadcastContent.OnClickListener {
    override fun onClick(targetValue: String?, seatType: Int?) {
        widget.onClickContentListener?.onClick(seatType, targetValue, "-1", "-1")
    }
}
