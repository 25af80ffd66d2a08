/*
 * Empty class nesting only an empty OnItemClickListener interface.
 */
package com.telvilia.selmeria.module.room.component.calculator.widget.rank

class CalculatorCharmSupportersAdapter {
    interface OnItemClickListener

}
