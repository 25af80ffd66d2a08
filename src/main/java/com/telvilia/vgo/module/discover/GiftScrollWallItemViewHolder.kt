/*
 * Declares an empty listener interface nested in an otherwise empty interface.
 */
package com.telvilia.vgo.module.discover

interface GiftScrollWallItemViewHolder {
    interface OnItemClickListener
}
