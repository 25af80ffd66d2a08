/*
 * When an SVGA image resource is recovered, it is cleared and put back in the combo button's queue
 * for later reuse.
 */
package fenvavo

import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton

class ComboButtonRecoveryCallback(private val comboButton: ComboButton) :
    SvgaImageViewRes.RecoveryCallback {
    override fun onRecover(svgaImageViewRes: SvgaImageViewRes) {
        svgaImageViewRes.clear()
        comboButton.svgaQueue.add(svgaImageViewRes)
    }
}
