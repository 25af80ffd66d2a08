/*
 * Empty class that declares only a nested OnItemClickListener interface with no members.
 */
package com.telvilia.selmeria.module.room.component.treasurebox.list

class TreasureBoxListAdapter {

  interface OnItemClickListener
}
