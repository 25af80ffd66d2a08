/*
 * Declares a gift animation implementation that takes an animation listener and reports which data
 * items it accepts.
 */
package com.telvilia.selmeria.module.room.component.gift.common

import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView.OnAnimationListener

interface SelriLioImplInterface<T> {
    fun setAnimationListener(listener: OnAnimationListener?)
    fun accepts(data: T): Boolean
}
