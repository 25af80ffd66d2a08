package com.telvilia.selmeria.module.room.component.game.select

internal class RoomGameSelectAdapter {
    interface OnItemClickListener

}
