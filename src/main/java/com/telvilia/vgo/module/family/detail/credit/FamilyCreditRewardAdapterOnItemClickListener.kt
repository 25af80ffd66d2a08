/*
 * Callback interface with two events, each passing a day id.
 */
package com.telvilia.vgo.module.family.detail.credit

interface OnItemClickListener {
	fun onItemSelected(dayId: Int)
	fun onItemClick(dayId: Int)
}
