package com.telvilia.vgo.module.home.related.list

/** The related room list, named as its listener's callers name it. */
class RelatedRoomListAdapter {
    /** The list's click listener: the listener type the list declares (`RelatedRoomListAdapter$OnItemClickListener`). */
    interface OnItemClickListener : `RelatedRoomListAdapter$OnItemClickListener`
}
