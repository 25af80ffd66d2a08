/*
 * Declares an empty listener interface with no members to implement.
 */
package com.telvilia.vgo.module.ranking.list

interface OnItemClickListener {

}
