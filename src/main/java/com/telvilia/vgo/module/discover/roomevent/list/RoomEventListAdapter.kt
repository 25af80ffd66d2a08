/*
 * Declares an empty listener interface nested in an otherwise empty interface.
 */
package com.telvilia.vgo.module.discover.roomevent.list

interface RoomEventListAdapter {
    interface OnItemClickListener
}
