/*
 * Empty class nesting only an empty OnCalculatorListener interface.
 */
package com.telvilia.selmeria.module.room.component.calculator.widget

class CalculatorTeamSupportAdapter {
    interface OnCalculatorListener

}
