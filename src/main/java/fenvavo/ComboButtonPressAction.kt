/*
 * Turns a held touch into repeated combo sends. If the button is still DOWN after 200 ms, it
 * enters PRESS.
 */
package fenvavo

import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton
import comboui.TouchState
import kotlinx.coroutines.delay

class ComboButtonPressAction(private val comboButton: ComboButton) {
    suspend operator fun invoke() {
        delay(200L)
        if (comboButton.touchState != TouchState.DOWN) return
        // 开始触发送礼
        comboButton.touchState = TouchState.PRESS
        // The do-while sends at least once, then sends again every 200 ms until another handler
        // changes touchState.
        do {
            comboButton.triggerCombo()
            delay(200)
        } while (comboButton.touchState == TouchState.PRESS)
    }
}
