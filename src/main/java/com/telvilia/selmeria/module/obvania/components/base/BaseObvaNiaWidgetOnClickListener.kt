/*
 * Declares a click callback carrying a type, a name and two stat strings.
 */
package com.telvilia.selmeria.module.obvania.components.base

interface `BaseObvaNiaWidget$OnClickListener` {

    fun onClick(type:Int?, name:String?, statType:String,statCode:String)
}
