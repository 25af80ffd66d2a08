package repository

import app.chatroom.roomcall.RoomRepository
import app.repository.BillRepository

/** The app's backend repositories, reached by domain. */
object Repositories {
    fun roomRepository() = RoomRepository
    fun billRepository() = BillRepository
}
