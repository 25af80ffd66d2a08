package app.room.seat2

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService

/**
 * The room backend service the seat-queue requests go through.
 */
object RoomApiClient {
    val apiService: RoomService by lazy { ServiceFactory.createService(RoomService::class.java) }
}
