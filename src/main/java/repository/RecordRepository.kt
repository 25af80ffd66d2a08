package repository

import app.roomlist.datasource.GameRoomListPageDataSource

/**
 * The repository behind the game room list: it makes the page sources of the list, which load
 * the rooms from the server page by page. One instance per process ([instanceLazy]).
 */
class RecordRepository private constructor() {

    /** A new source of game room pages. */
    fun newGameRoomSource(): GameRoomListPageDataSource = GameRoomListPageDataSource()

    companion object {
        @JvmField
        val instanceLazy: Lazy<RecordRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordRepository() }
    }
}
