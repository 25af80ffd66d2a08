package repository

import app.chatroom.roomcall.RoomRepository

/** The app's backend repositories, reached by domain. */
object Repositories {
    fun roomRepository() = RoomRepository
}
