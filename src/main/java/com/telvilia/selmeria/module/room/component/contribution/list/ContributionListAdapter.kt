/*
 * Empty class nesting only an empty OnItemClickListener interface.
 */
package com.telvilia.selmeria.module.room.component.contribution.list

class ContributionListAdapter {
    interface OnItemClickListener

}
