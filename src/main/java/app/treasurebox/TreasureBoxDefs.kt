package app.treasurebox

import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxDef

/** Reads a [RoomTreasureBoxDef] for Java callers, which cannot name its package `2`. */
object TreasureBoxDefs {
    @JvmStatic
    fun level(def: Any): Int = (def as RoomTreasureBoxDef).level
}
